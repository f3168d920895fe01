package net.minecraft;

/** Stand-in for the game's {@code UpdateStructureBlockC2SPacket}: only the members this mod calls. */
public class class_2875 implements class_2596<class_2792> {
	private final class_2338 pos;
	private final class_2633.class_2634 action;
	private final class_2776 mode;
	private final String templateName;
	private final class_2338 offset;
	private final class_2382 size;
	private final class_2415 mirror;
	private final class_2470 rotation;
	private final String metadata;
	private final boolean ignoreEntities;
	private final boolean showAir;
	private final boolean showBoundingBox;
	private final float integrity;
	private final long seed;

	public class_2875(class_2338 pos, class_2633.class_2634 action, class_2776 mode, String templateName, class_2338 offset, class_2382 size, class_2415 mirror, class_2470 rotation, String metadata, boolean ignoreEntities, boolean showAir, boolean showBoundingBox, float integrity, long seed) {
		this.pos = pos;
		this.action = action;
		this.mode = mode;
		this.templateName = templateName;
		this.offset = offset;
		this.size = size;
		this.mirror = mirror;
		this.rotation = rotation;
		this.metadata = metadata;
		this.ignoreEntities = ignoreEntities;
		this.showAir = showAir;
		this.showBoundingBox = showBoundingBox;
		this.integrity = integrity;
		this.seed = seed;
	}

	public class_2338 method_12499() {
		return pos;
	}

	public class_2633.class_2634 method_12500() {
		return action;
	}

	public class_2776 method_12504() {
		return mode;
	}

	public String method_12502() {
		return templateName;
	}

	public class_2338 method_12496() {
		return offset;
	}

	public class_2382 method_12492() {
		return size;
	}

	public class_2415 method_12493() {
		return mirror;
	}

	public class_2470 method_12498() {
		return rotation;
	}

	public String method_12501() {
		return metadata;
	}

	public boolean method_12506() {
		return ignoreEntities;
	}

	public boolean method_12503() {
		return showAir;
	}

	public boolean method_12505() {
		return showBoundingBox;
	}

	public float method_12494() {
		return integrity;
	}

	public long method_12497() {
		return seed;
	}
}
