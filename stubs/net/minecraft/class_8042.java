package net.minecraft;

/** Stand-in for the game's {@code BundleS2CPacket}: packets the client handles together. */
public class class_8042 implements class_2596<class_2602> {
	private final Iterable<class_2596<? super class_2602>> packets;

	public class_8042(Iterable<class_2596<? super class_2602>> packets) {
		this.packets = packets;
	}

	public Iterable<class_2596<? super class_2602>> method_48324() {
		return packets;
	}
}
