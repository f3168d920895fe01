package net.minecraft;

/** Stand-in for the game's {@code UpdateCommandBlockC2SPacket}: only the members this mod calls. */
public class class_2870 implements class_2596<class_2792> {
	private final class_2338 pos;
	private final String command;
	private final class_2593.class_2594 type;
	private final boolean trackOutput;
	private final boolean conditional;
	private final boolean alwaysActive;

	public class_2870(class_2338 pos, String command, class_2593.class_2594 type, boolean trackOutput, boolean conditional, boolean alwaysActive) {
		this.pos = pos;
		this.command = command;
		this.type = type;
		this.trackOutput = trackOutput;
		this.conditional = conditional;
		this.alwaysActive = alwaysActive;
	}

	public class_2338 method_12473() {
		return pos;
	}

	public String method_12470() {
		return command;
	}

	public class_2593.class_2594 method_12468() {
		return type;
	}

	public boolean method_12472() {
		return trackOutput;
	}

	public boolean method_12471() {
		return conditional;
	}

	public boolean method_12474() {
		return alwaysActive;
	}
}
