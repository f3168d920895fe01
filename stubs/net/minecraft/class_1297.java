package net.minecraft;

/** Stand-in for the game's {@code Entity}: only the members this mod calls. */
public class class_1297 implements class_5568 {
	/** Held value, set by whoever builds this stand-in. */
	public class_1937 world;
	/** Held value, set by whoever builds this stand-in. */
	public class_243 eyePos;
	/** Held value, set by whoever builds this stand-in. */
	public class_1297 vehicle;
	/** Held value, set by whoever builds this stand-in. */
	public class_243 pos;
	/** Held entity id, set by whoever builds this stand-in. */
	public int id;
	
	@Override
	public class_2338 method_24515() {
		return class_2338.method_49638(pos);
	}
	
	public int method_5628() {
		return id;
	}
	public class_1937 method_37908() { return this.world; }
	public class_243 method_33571() { return this.eyePos; }
	public class_1297 method_5854() { return this.vehicle; }
	public class_243 method_19538() { return this.pos; }
}
