package net.minecraft;

/** Stand-in for the game's {@code SpreadPlayersCommand}: only the members this mod calls. */
public class class_3131 {

	/** Stand-in for the game's {@code SpreadPlayersCommand.Pile}: only the members this mod calls. */
	public static class class_3132 {
	}
}
