// Stand-in for Brigadier (not the real library): completion collector.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.*;

public class SuggestionsBuilder {
	private final String input;
	private final int start;
	private final List<Suggestion> result = new ArrayList<>();

	public SuggestionsBuilder(String input, int start) { this.input = input; this.start = start; }

	public String getRemaining() { return input.substring(start); }
	/**
	 * This keeps even text equal to what is already typed; real Brigadier drops such a suggestion.
	 */
	public SuggestionsBuilder suggest(String text) { result.add(new Suggestion(text)); return this; }
	public Suggestions build() { return new Suggestions(result); }
	public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(build()); }
}
