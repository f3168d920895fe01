package net.minecraft;

/** Stand-in for the game's {@code ServerChunkLoadingManager}: only the members this mod calls. */
public class class_3898 implements class_9760 {
	public class_3193 method_17255(long arg0) { return null; }
	public it.unimi.dsi.fastutil.ints.Int2ObjectMap<class_3898.class_3208> field_18242 = new it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap<>();

	/** Stand-in for the game's {@code ServerChunkLoadingManager.EntityTracker}: only the members this mod calls. */
	public static class class_3208 {
		/**
		 * Does nothing, while the game starts or stops tracking for the player.
		 */
		public void method_18736(class_3222 arg0) {}
		public java.util.Set<class_5629> field_18250 = new java.util.HashSet<>();
	}
}
