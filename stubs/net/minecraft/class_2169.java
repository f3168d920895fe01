package net.minecraft;

/** Stand-in for the game's {@code TheEndBiomeSource}: only the members this mod calls. */
public class class_2169 extends class_1966 {
	/** Held biome, set by whoever builds this stand-in. */
	public class_6880<class_1959> biome;
	
	@Override
	public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 noise) {
		return biome;
	}
}
