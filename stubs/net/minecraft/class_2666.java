package net.minecraft;

/** Stand-in for the game's {@code UnloadChunkS2CPacket}: only the members this mod calls. */
public record class_2666(class_1923 comp_1726) implements class_2596<class_2602> {
}
