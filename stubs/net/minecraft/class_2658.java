package net.minecraft;

/** Stand-in for the game's {@code CustomPayloadS2CPacket}: only the members this mod calls. */
public record class_2658(class_8710 comp_1646) implements class_2596<class_2602> {
}
