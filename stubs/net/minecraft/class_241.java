package net.minecraft;

/** Stand-in for the game's {@code Vec2f}: a pair of floats. */
public class class_241 {
	public final float field_1343;
	public final float field_1342;

	public class_241(float x, float y) {
		this.field_1343 = x;
		this.field_1342 = y;
	}
}
