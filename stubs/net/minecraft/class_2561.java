package net.minecraft;

import com.mojang.brigadier.Message;

import java.util.Arrays;

/** Stand-in for the game's {@code Text}: a message for players; translations are shown as their key and arguments. */
public interface class_2561 extends Message {

	static class_2561 method_43470(String text) {
		return new Translatable(text, new Object[0]);
	}

	static class_2561 method_43469(String key, Object... args) {
		return new Translatable(key, args);
	}

	/** A translatable text. */
	record Translatable(String key, Object[] args) implements class_2561 {
		@Override
		public String getString() {
			// Shows key and arguments; the game's getString shows the looked-up translation.
			return args.length == 0 ? key : key + " " + Arrays.toString(args);
		}
	}
}
