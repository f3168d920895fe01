package net.minecraft;

/** Stand-in for the game's {@code Chunk}: only the members this mod calls. */
public abstract class class_2791 implements class_1922, class_2810 {
	/** Held value, set by whoever builds this stand-in. */
	public class_1923 pos;
	/** Held blocks and height range, set by whoever builds this stand-in. */
	public final java.util.Map<class_2338, class_2680> blocks = new java.util.HashMap<>();
	public int bottomY;
	public int topY;
	
	@Override
	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
	}
	
	@Override
	public int method_31607() {
		return bottomY;
	}
	
	@Override
	public int method_31600() {
		return topY;
	}
	public class_1923 method_12004() { return this.pos; }
	/** Held starts, set by whoever builds this stand-in. */
	public java.util.Map<class_3195, class_3449> structureStarts = new java.util.HashMap<>();
	public java.util.Map<class_3195, class_3449> method_12016() { return structureStarts; }
	public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
		return blocks.put(new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260()), state);
	}
}
