// Stand-in for Brigadier (not the real library): literal word node.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import java.util.*;

public class LiteralCommandNode<S> extends CommandNode<S> {
	public LiteralCommandNode(String literal, Command<S> command) { super(literal, command); }

	public int parse(String input, int start, Map<String, Object> args) {
		int end = start + getName().length();
		return input.startsWith(getName(), start) && (end == input.length() || input.charAt(end) == ' ') ? end : -1;
	}
}
