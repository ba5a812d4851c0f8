// Stand-in for Brigadier (not the real library): parse outcome.
package com.mojang.brigadier;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.tree.*;
import java.util.*;

// node: last matched node; cursor: where parsing stopped; error: null when the whole input matched.
public record ParseResults<S>(S source, String input, CommandNode<S> node, Map<String, Object> args, int cursor, CommandSyntaxException error) {
	public CommandContext<S> getContext() { return new CommandContext<>(source, input, args); }
}
