// Stand-in for Brigadier (not the real library): literal node builder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.*;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	private final String literal;

	protected LiteralArgumentBuilder(String literal) { this.literal = literal; }

	public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

	protected LiteralArgumentBuilder<S> getThis() { return this; }

	public LiteralCommandNode<S> build() { return withChildren(new LiteralCommandNode<>(literal, getCommand())); }
}
