package net.minecraft;

/** Stand-in for the game's {@code EntityType}: a kind of entity. */
public class class_1299<T extends class_1297> {
}
