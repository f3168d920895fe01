/*
 * Unlike the game's packet, this one only holds its fields; it neither encodes itself nor
 * dispatches to a listener.
 */
package net.minecraft;

/** Stand-in for the game's {@code UpdateJigsawC2SPacket}: only the members this mod calls. */
public class class_3753 implements class_2596<class_2792> {
	private final class_2338 pos;
	private final class_2960 name;
	private final class_2960 target;
	private final class_2960 pool;
	private final String finalState;
	private final class_3751.class_4991 jointType;
	private final int selectionPriority;
	private final int placementPriority;

	public class_3753(class_2338 pos, class_2960 name, class_2960 target, class_2960 pool, String finalState, class_3751.class_4991 jointType, int selectionPriority, int placementPriority) {
		this.pos = pos;
		this.name = name;
		this.target = target;
		this.pool = pool;
		this.finalState = finalState;
		this.jointType = jointType;
		this.selectionPriority = selectionPriority;
		this.placementPriority = placementPriority;
	}

	public class_2338 method_16396() {
		return pos;
	}

	public class_2960 method_16395() {
		return name;
	}

	public class_2960 method_16394() {
		return target;
	}

	public class_2960 method_26435() {
		return pool;
	}

	public String method_16393() {
		return finalState;
	}

	public class_3751.class_4991 method_26436() {
		return jointType;
	}

	public int method_54668() {
		return selectionPriority;
	}

	public int method_54669() {
		return placementPriority;
	}
}
