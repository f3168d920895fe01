package net.minecraft;

/** Stand-in for the game's {@code EntityLookup}: only the members this mod calls. */
public interface class_5577<T extends class_5568> {
}
