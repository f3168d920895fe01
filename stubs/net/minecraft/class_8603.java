package net.minecraft;

/** Stand-in for the game's {@code ChunkFilter}: only the members this mod calls. */
public interface class_8603 {
	/** Whether chunk (x, z) lies within the round view of radius {@code viewDistance} around the centre chunk. */
	static boolean method_52358(int centerX, int centerZ, int viewDistance, int x, int z, boolean includeEdge) {
		long dx = Math.max(0, Math.abs(x - centerX) - 1);
		long dz = Math.max(0, Math.abs(z - centerZ) - 1);
		long radius = viewDistance + (includeEdge ? 1 : 0);
		return dx * dx + dz * dz < radius * radius;
	}
	class_8603 field_44986 = null;
	/**
	 * Always false here, even for the cylindrical record below, which in the game tests the chunk
	 * against its centre and distance.
	 */
	default boolean method_52356(int arg0, int arg1) { return false; }
	/** Each chunk the filter holds: those of a cylindrical view, none otherwise. */
	default void method_52363(java.util.function.Consumer<class_1923> action) {
		if (!(this instanceof class_8604 view)) return;
		int radius = view.comp_1575() + 1;
		for (int x = view.comp_1574().field_9181 - radius; x <= view.comp_1574().field_9181 + radius; x++) {
			for (int z = view.comp_1574().field_9180 - radius; z <= view.comp_1574().field_9180 + radius; z++) {
				if (method_52358(view.comp_1574().field_9181, view.comp_1574().field_9180, view.comp_1575(), x, z, true)) action.accept(new class_1923(x, z));
			}
		}
	}

	/** Stand-in for the game's {@code ChunkFilter.Cylindrical}: only the members this mod calls. */
	public record class_8604(class_1923 comp_1574, int comp_1575) implements class_8603 {
	}
}
