package net.minecraft;

/** Stand-in for the game's {@code ServerChunkManager}: only the members this mod calls. */
public class class_3215 extends class_2802 {
	/** Held value, set by whoever builds this stand-in. */
	public class_2794 chunkGenerator;
	/** Held value, set by whoever builds this stand-in. */
	public class_7138 noiseConfig;
	public class_2794 method_12129() { return this.chunkGenerator; }
	public class_7138 method_41248() { return this.noiseConfig; }
	public class_3898 field_17254;
	public void method_14096(class_3222 arg0) {}
}
