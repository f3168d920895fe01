package net.minecraft;

/** Stand-in for the game's {@code World}: only the members this mod calls. */
public abstract class class_1937 implements class_1936 {
	/** Held value, set by whoever builds this stand-in. */
	public class_2338 spawnPos;
	/** Held block entities, set by whoever builds this stand-in. */
	public final java.util.Map<class_2338, class_2586> blockEntities = new java.util.HashMap<>();
	
	@Override
	public class_2586 method_8321(class_2338 pos) {
		return blockEntities.get(pos);
	}
	/** Held dimension key, set by whoever builds this stand-in. */
	public class_5321<class_1937> registryKey;
	public class_5321<class_1937> method_27983() { return registryKey; }
	public static class_5321 field_25179;
	/**
	 * Always null here, while the game's World gives the chunk holding the position.
	 */
	public class_2818 method_8500(class_2338 arg0) { return null; }
	public class_2338 method_43126() { return this.spawnPos; }
	/** Held entities by id, set by whoever builds this stand-in. */
	public final java.util.Map<Integer, class_1297> entities = new java.util.HashMap<>();
	public class_1297 method_8469(int id) { return entities.get(id); }
	/** Held registries, set by whoever builds this stand-in. */
	public class_5455 registries;
	public class_5455 method_30349() { return registries; }
	/** Held spawn angle. */
	public float spawnAngle;
	public float method_43127() { return spawnAngle; }
}
