package net.minecraft;

/** Stand-in for the game's {@code ServerWorld}: only the members this mod calls. */
public class class_3218 extends class_1937 implements class_5281 {
	/** Held value, set by whoever builds this stand-in. */
	public class_3485 structureTemplateManager;
	/** Held value, set by whoever builds this stand-in. */
	public class_5138 structureAccessor;
	/** Held value, set by whoever builds this stand-in. */
	public class_3767 raidManager;
	/** Held value, set by whoever builds this stand-in. */
	public class_9315 pathNodeTypeCache;
	@Override
	public class_3218 method_8410() {
		return this;
	}
	/** Held chunk manager. */
	public class_3215 chunkManager = new class_3215();
	public class_3215 method_14178() { return chunkManager; }
	public class_3485 method_14183() { return this.structureTemplateManager; }
	public class_5138 method_27056() { return this.structureAccessor; }
	public class_3767 method_19495() { return this.raidManager; }
	public class_9315 method_57133() { return this.pathNodeTypeCache; }
	/** Held block ticks. */
	public class_6757<class_2248> blockTicks = new class_6757<>();
	public class_6757<class_2248> method_14196() { return blockTicks; }
	/** Held fluid ticks. */
	public class_6757<class_3611> fluidTicks = new class_6757<>();
	public class_6757<class_3611> method_14179() { return fluidTicks; }
}
