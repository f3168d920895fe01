package net.minecraft;

/** Stand-in for the game's {@code EntityTrackerUpdateS2CPacket}: only the members this mod calls. */
public record class_2739(int comp_1127, java.util.List<class_2945.class_7834<?>> comp_1128) implements class_2596<class_2602> {
}
