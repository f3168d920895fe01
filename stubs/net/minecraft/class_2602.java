package net.minecraft;

/** Stand-in for the game's {@code ClientPlayPacketListener}: only the members this mod calls. */
public interface class_2602 extends class_2547 {
}
