// Stand-in for Brigadier (not the real library): tree node; same-named children merge. Literal children are also
// kept by name in literals, the map that parsing looks a word up in.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;

public abstract class CommandNode<S> {
	private final String name;
	private Command<S> command;
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private final Map<String, CommandNode<S>> literals = new LinkedHashMap<>();

	protected CommandNode(String name, Command<S> command) { this.name = name; this.command = command; }

	public String getName() { return name; }
	public Command<S> getCommand() { return command; }
	public CommandNode<S> getChild(String name) { return children.get(name); }
	public Collection<CommandNode<S>> getChildren() { return children.values(); }

	public void addChild(CommandNode<S> node) {
		CommandNode<S> old = children.get(node.name);
		if (old == null) {
			children.put(node.name, node);
			if (node instanceof LiteralCommandNode) literals.put(node.name, node);
			return;
		}
		if (node.command != null) old.command = node.command;
		for (CommandNode<S> child : node.getChildren()) old.addChild(child);
	}

	// The literal child named by the word at start if there is one, else the argument children: what parsing tries.
	public Collection<CommandNode<S>> getRelevantNodes(String input, int start) {
		int end = input.indexOf(' ', start);
		CommandNode<S> literal = literals.get(input.substring(start, end < 0 ? input.length() : end));
		return literal != null ? List.of(literal) : children.values().stream().filter(c -> !(c instanceof LiteralCommandNode)).toList();
	}

	// Returns the end index of this node matched at start (putting any parsed value into args), or -1.
	public abstract int parse(String input, int start, Map<String, Object> args) throws CommandSyntaxException;
}
