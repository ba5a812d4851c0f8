// Stand-in for Brigadier (not the real library): command tree, parser, executor and completer.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.*;
import java.util.*;
import java.util.concurrent.*;

public class CommandDispatcher<S> {
	private final RootCommandNode<S> root = new RootCommandNode<>();

	public RootCommandNode<S> getRoot() { return root; }

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		// When a literal of this name is already registered, its children merge into the old node
		// and that old node is returned; real Brigadier merges the same way but returns the newly
		// built node.
		return root.getChild(node.getName()) instanceof LiteralCommandNode<S> merged ? merged : node;
	}

	public ParseResults<S> parse(String input, S source) { return walk(root, input, 0, new HashMap<>(), source); }

	// Depth-first with backtracking over the relevant nodes (a matching literal, else the arguments): the first full
	// match wins, else the deepest error.
	private ParseResults<S> walk(CommandNode<S> node, String in, int pos, Map<String, Object> args, S src) {
		if (pos >= in.length()) return new ParseResults<>(src, in, node, args, pos, null);
		ParseResults<S> best = null, r;
		for (CommandNode<S> child : node.getRelevantNodes(in, pos)) {
			Map<String, Object> a = new HashMap<>(args);
			try {
				int end = child.parse(in, pos, a);
				if (end < 0) continue;
				if (end < in.length() && in.charAt(end) != ' ')
					throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", in, end);
				r = end < in.length() ? walk(child, in, end + 1, a, src) : new ParseResults<>(src, in, child, a, end, null);
			} catch (CommandSyntaxException e) {
				r = new ParseResults<>(src, in, child, a, e.getCursor() < 0 ? pos : e.getCursor(), e);
			}
			if (r.error() == null) return r;
			if (best == null || r.cursor() > best.cursor()) best = r;
		}
		return best != null ? best : new ParseResults<>(src, in, node, args, pos,
			new CommandSyntaxException(node == root ? "Unknown command" : "Incorrect argument for command", in, pos));
	}

	public int execute(String input, S source) throws CommandSyntaxException { return execute(parse(input, source)); }

	public int execute(ParseResults<S> parse) throws CommandSyntaxException {
		if (parse.error() != null) throw parse.error();
		Command<S> command = parse.node().getCommand();
		if (command != null) return command.run(parse.getContext());
		throw new CommandSyntaxException(parse.node() == root ? "Unknown command" : "Unknown or incomplete command", parse.input(), parse.input().length());
	}

	// Completes the text after the last space, from the node reached by parsing everything before it.
	public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
		String in = parse.input();
		int sp = in.lastIndexOf(' ');
		ParseResults<S> p = walk(root, in.substring(0, Math.max(sp, 0)), 0, new HashMap<>(), parse.source());
		Set<String> texts = new TreeSet<>(String.CASE_INSENSITIVE_ORDER.thenComparing(Comparator.naturalOrder()));
		String part = in.substring(sp + 1).toLowerCase(Locale.ROOT);
		for (CommandNode<S> child : p.error() == null ? p.node().getChildren() : List.<CommandNode<S>>of()) {
			if (child instanceof ArgumentCommandNode<S, ?> arg) try {
				// Any exception from an argument's suggestions is dropped here; real Brigadier
				// catches only CommandSyntaxException and lets other exceptions through.
				arg.listSuggestions(new CommandContext<>(parse.source(), in, p.args()), new SuggestionsBuilder(in, sp + 1)).join().getList().forEach(s -> texts.add(s.getText()));
			} catch (Exception ignored) {}
			else if (child.getName().toLowerCase(Locale.ROOT).startsWith(part)) texts.add(child.getName());
		}
		return CompletableFuture.completedFuture(new Suggestions(texts.stream().map(Suggestion::new).toList()));
	}
}
