package net.minecraft;

/** Stand-in for the game's {@code ServerWorld}: only the members this mod calls. */
public class class_3218 extends class_1937 implements class_5281 {
	/** Held value, set by whoever builds this stand-in. */
	public class_3485 structureTemplateManager;
	/** Held value, set by whoever builds this stand-in. */
	public class_5138 structureAccessor;
	@Override
	public class_3218 method_8410() {
		return this;
	}
	/** Held chunk manager. */
	public class_3215 chunkManager = new class_3215();
	public class_3215 method_14178() { return chunkManager; }
	public class_3485 method_14183() { return this.structureTemplateManager; }
	public class_5138 method_27056() { return this.structureAccessor; }
}
