package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

/** Stand-in for Brigadier's {@code CommandSyntaxException}: a command refused, with the message shown for it. */
public class CommandSyntaxException extends Exception {
	private final Message message;

	public CommandSyntaxException(Message message) {
		// Stack traces and suppression are always off here, unlike Brigadier, where both follow
		// ENABLE_COMMAND_STACK_TRACES, which is true by default.
		super(message.getString(), null, false, false);
		this.message = message;
	}

	public Message getRawMessage() {
		return message;
	}
}
