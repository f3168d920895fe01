package net.minecraft;

/** Stand-in for the game's {@code PlayerMoveC2SPacket}: where a player's client says it moved. */
public class class_2828 implements class_2596<class_2792> {
	private final double x;
	private final double y;
	private final double z;
	private final boolean changePosition;

	/**
	 * One concrete class; the game's packet is abstract, with a subclass per kind of move.
	 */
	public class_2828(double x, double y, double z, boolean changePosition) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.changePosition = changePosition;
	}

	public boolean method_36171() {
		return changePosition;
	}

	/** The reported y, or {@code current} when the packet moves nothing. */
	public double method_12268(double current) {
		return changePosition ? y : current;
	}
}
