// Stand-in for Brigadier (not the real library): fluent node builder base.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.*;
import com.mojang.brigadier.tree.*;
import java.util.*;

/**
 * Unlike Brigadier, has no requires, redirect or fork, so built nodes accept every source.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final RootCommandNode<S> arguments = new RootCommandNode<>();
	private Command<S> command;

	protected abstract T getThis();

	public T then(ArgumentBuilder<S, ?> argument) { arguments.addChild(argument.build()); return getThis(); }
	public T executes(Command<S> command) { this.command = command; return getThis(); }
	public Command<S> getCommand() { return command; }
	public Collection<CommandNode<S>> getArguments() { return arguments.getChildren(); }

	protected <N extends CommandNode<S>> N withChildren(N node) {
		for (CommandNode<S> child : getArguments()) node.addChild(child);
		return node;
	}

	public abstract CommandNode<S> build();
}
