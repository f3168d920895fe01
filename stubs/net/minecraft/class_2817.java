package net.minecraft;

/** Stand-in for the game's {@code CustomPayloadC2SPacket}: only the members this mod calls. */
public record class_2817(class_8710 comp_1647) implements class_2596<class_2792> {
}
