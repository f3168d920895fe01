package net.minecraft;

/** Stand-in for the game's {@code Entity}: only the members this mod calls. */
public class class_1297 implements class_5568 {
	/** Held value, set by whoever builds this stand-in. */
	public class_1937 world;
	/** Held value, set by whoever builds this stand-in. */
	public class_1297 vehicle;
	/** Held value, set by whoever builds this stand-in. */
	public class_1297 rootVehicle;
	/** Held value, set by whoever builds this stand-in. */
	public net.minecraft.server.MinecraftServer server;
	/** Held entity id, set by whoever builds this stand-in. */
	public int id;
	
	public class_2338 method_24515() {
		return class_2338.method_49638(pos);
	}
	
	public int method_5628() {
		return id;
	}
	/** Held position, set by whoever builds this stand-in. */
	public class_243 pos = new class_243(0, 0, 0);
	public class_243 method_19538() { return pos; }
	public double method_23318() { return pos.field_1351; }
	public class_1937 method_37908() { return this.world; }
	/** Held eye height, set by whoever builds this stand-in. */
	public double eyeHeight;
	public class_243 method_33571() { return pos.method_1031(0, eyeHeight, 0); }
	public double method_23317() { return pos.field_1352; }
	public double method_23321() { return pos.field_1350; }
	public class_1297 method_5854() { return this.vehicle; }
	/** Held velocity. */
	public class_243 velocity = new class_243(0, 0, 0);
	public class_243 method_18798() { return velocity; }
	public double method_5707(class_243 target) { return pos.method_1025(target); }
	public void method_33574(class_243 position) { pos = position; }
	public void method_18799(class_243 newVelocity) { velocity = newVelocity; }
	/**
	 * The held field, which may be null; the game's climbs the vehicles and gives the entity
	 * itself when it rides none.
	 */
	public class_1297 method_5668() { return this.rootVehicle; }
	public net.minecraft.server.MinecraftServer method_5682() { return this.server; }
	/** Held passengers. */
	public final java.util.List<class_1297> passengers = new java.util.ArrayList<>();
	public java.util.List<class_1297> method_5685() { return passengers; }
	public class_1923 method_31476() { return new class_1923(method_24515()); }

	/** Stand-in for the game's {@code Entity.RemovalReason}: only the members this mod calls. */
	public enum class_5529 {
		;
	}
}
