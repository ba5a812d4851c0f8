// Stand-in for Brigadier (not the real library): cursor over command text with token readers.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.*;
import java.util.function.*;

public class StringReader {
	private final String string;
	private int cursor;

	public StringReader(String string) { this.string = string; }

	public String getString() { return string; }
	public int getCursor() { return cursor; }
	public void setCursor(int cursor) { this.cursor = cursor; }
	public boolean canRead(int length) { return cursor + length <= string.length(); }
	public boolean canRead() { return canRead(1); }
	public char peek() { return string.charAt(cursor); }
	public char read() { return string.charAt(cursor++); }
	public void skip() { cursor++; }
	public String getRemaining() { return string.substring(cursor); }
	private CommandSyntaxException err(String message) { return new CommandSyntaxException(message, string, cursor); }

	public static boolean isAllowedInUnquotedString(char c) {
		return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
	}

	public String readUnquotedString() {
		int start = cursor;
		while (canRead() && isAllowedInUnquotedString(peek())) skip();
		return string.substring(start, cursor);
	}

	public String readQuotedString() throws CommandSyntaxException {
		if (!canRead()) return "";
		char quote = peek(), c;
		if (quote != '"' && quote != '\'') throw err("Expected quote to start a string");
		StringBuilder b = new StringBuilder();
		for (skip(); canRead(); b.append(c)) {
			if ((c = read()) == quote) return b.toString();
			// Any character after a backslash is taken as written; real Brigadier allows only the
			// quote or a backslash there and throws on other escapes.
			if (c == '\\' && canRead()) c = read();
		}
		throw err("Unclosed quoted string");
	}

	public String readString() throws CommandSyntaxException {
		return canRead() && (peek() == '"' || peek() == '\'') ? readQuotedString() : readUnquotedString();
	}

	private <T> T readNumber(String kind, Function<String, T> parser) throws CommandSyntaxException {
		int start = cursor;
		while (canRead() && (peek() >= '0' && peek() <= '9' || peek() == '.' || peek() == '-')) skip();
		String number = string.substring(start, cursor);
		if (number.isEmpty()) throw err("Expected " + kind);
		try { return parser.apply(number); } catch (NumberFormatException e) { cursor = start; throw err("Invalid " + kind + " '" + number + "'"); }
	}

	public int readInt() throws CommandSyntaxException { return readNumber("integer", Integer::parseInt); }
	public float readFloat() throws CommandSyntaxException { return readNumber("float", Float::parseFloat); }
	public double readDouble() throws CommandSyntaxException { return readNumber("double", Double::parseDouble); }
}
