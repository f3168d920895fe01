/*
 * Unlike the game's junction, equality here is identity: there is no equals or hashCode override.
 */
package net.minecraft;

/** Stand-in for the game's {@code JigsawJunction}: where a jigsaw piece joins another. */
public class class_3780 {
	private final int sourceX;
	private final int sourceGroundY;
	private final int sourceZ;
	private final int deltaY;
	private final class_3785.class_3786 destProjection;

	public class_3780(int sourceX, int sourceGroundY, int sourceZ, int deltaY, class_3785.class_3786 destProjection) {
		this.sourceX = sourceX;
		this.sourceGroundY = sourceGroundY;
		this.sourceZ = sourceZ;
		this.deltaY = deltaY;
		this.destProjection = destProjection;
	}

	public int method_16610() {
		return sourceX;
	}

	public int method_16611() {
		return sourceGroundY;
	}

	public int method_16609() {
		return sourceZ;
	}

	public int method_35367() {
		return deltaY;
	}

	public class_3785.class_3786 method_35368() {
		return destProjection;
	}
}
