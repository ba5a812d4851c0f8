// Stand-in for Brigadier (not the real library): completion list.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.*;

public class Suggestions {
	private final List<Suggestion> list;

	public Suggestions(List<Suggestion> list) { this.list = List.copyOf(list); }

	public List<Suggestion> getList() { return list; }
	public static CompletableFuture<Suggestions> empty() { return CompletableFuture.completedFuture(new Suggestions(List.of())); }
}
