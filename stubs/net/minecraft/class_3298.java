package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

/** Stand-in for the game's {@code Resource}: one file of a resource or data pack. */
public class class_3298 {
	private final String content;

	public class_3298(String content) {
		this.content = content;
	}

	public BufferedReader method_43039() throws IOException {
		return new BufferedReader(new StringReader(content));
	}
}
