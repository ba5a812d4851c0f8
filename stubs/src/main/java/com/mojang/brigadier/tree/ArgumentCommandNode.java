// Stand-in for Brigadier (not the real library): typed argument node.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.concurrent.*;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
	private final ArgumentType<T> type;
	private final SuggestionProvider<S> customSuggestions;

	public ArgumentCommandNode(String name, Command<S> command, ArgumentType<T> type, SuggestionProvider<S> customSuggestions) {
		super(name, command);
		this.type = type; this.customSuggestions = customSuggestions;
	}

	/**
	 * Unlike Brigadier, which records the argument with its text range, stores only the parsed
	 * value under the node's name.
	 */
	public int parse(String input, int start, Map<String, Object> args) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		reader.setCursor(start);
		args.put(getName(), type.parse(reader));
		return reader.getCursor();
	}

	public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
		return customSuggestions != null ? customSuggestions.getSuggestions(context, builder) : type.listSuggestions(context, builder);
	}
}
