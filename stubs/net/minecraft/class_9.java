package net.minecraft;

/** Stand-in for the game's {@code PathNode}: a node of a mob's path. */
public class class_9 {
	/** The key a node is found by, computed from its block coordinates. */
	public static int method_30(int x, int y, int z) {
		return java.util.Objects.hash(x, y, z);
	}
}
