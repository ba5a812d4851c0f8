// Stand-in for Minecraft's CommandSource (not the game's code): the suggestion helpers.
package net.minecraft;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public final class class_2172 {
	/** Suggests each candidate that starts with what is typed. */
	public static CompletableFuture<Suggestions> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
		String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
		for (String candidate : candidates) {
			if (candidate.toLowerCase(Locale.ROOT).startsWith(typed)) builder.suggest(candidate);
		}
		return builder.buildFuture();
	}

	/** Suggests each id whose full form, or path in the minecraft namespace, starts with what is typed. */
	public static CompletableFuture<Suggestions> method_9270(Iterable<class_2960> ids, SuggestionsBuilder builder) {
		String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
		for (class_2960 id : ids) {
			if (id.toString().startsWith(typed) || id.namespace().equals("minecraft") && id.path().startsWith(typed)) builder.suggest(id.toString());
		}
		return builder.buildFuture();
	}
}
