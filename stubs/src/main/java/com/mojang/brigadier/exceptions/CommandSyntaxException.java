// Stand-in for Brigadier (not the real library): command syntax error.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	private final String message, input;
	private final int cursor;

	public CommandSyntaxException(String message, String input, int cursor) { super(message); this.message = message; this.input = input; this.cursor = cursor; }

	public int getCursor() { return cursor; }

	public String getMessage() {
		if (input == null || cursor < 0) return message;
		int c = Math.min(input.length(), cursor);
		return message + " at position " + cursor + ": " + (c > 10 ? "..." : "") + input.substring(Math.max(0, c - 10), c) + "<--[HERE]";
	}
}
