// Stand-in for Brigadier (not the real library): root node.
package com.mojang.brigadier.tree;

import java.util.*;

public class RootCommandNode<S> extends CommandNode<S> {
	public RootCommandNode() { super("", null); }

	public int parse(String input, int start, Map<String, Object> args) { return -1; }
}
