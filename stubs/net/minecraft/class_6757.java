package net.minecraft;

/** Stand-in for the game's {@code WorldTickScheduler}: only the members this mod calls. */
public class class_6757<T> {
	public void method_39380(class_3341 arg0) {}
}
