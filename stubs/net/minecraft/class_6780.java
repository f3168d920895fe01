package net.minecraft;

/** Stand-in for the game's {@code BiomeSupplier}: only the members this mod calls. */
public interface class_6780 {
	class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 noise);
}
