package net.minecraft;

/** Stand-in for the game's {@code BlockEntityUpdateS2CPacket}: only the members this mod calls. */
public class class_2622 implements class_2596<class_2602> {
	private final class_2338 pos;
	private final class_2591<?> blockEntityType;
	private final class_2487 nbt;

	public class_2622(class_2338 pos, class_2591<?> blockEntityType, class_2487 nbt) {
		this.pos = pos;
		this.blockEntityType = blockEntityType;
		this.nbt = nbt;
	}

	public class_2338 method_11293() {
		return pos;
	}

	public class_2591<?> method_11291() {
		return blockEntityType;
	}

	public class_2487 method_11290() {
		return nbt;
	}
}
