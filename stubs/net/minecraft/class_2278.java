package net.minecraft;

/** Stand-in for the game's {@code CoordinateArgument}: only the members this mod calls. */
public class class_2278 {
	private final boolean relative;
	private final double value;
	
	public class_2278(boolean relative, double value) {
		this.relative = relative;
		this.value = value;
	}
	
	public boolean method_9741() {
		return relative;
	}
	
	public double method_9740(double base) {
		return relative ? base + value : value;
	}
}
