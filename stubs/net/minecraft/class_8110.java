package net.minecraft;

/** Stand-in for the game's {@code DamageType}: a kind of damage. */
public class class_8110 {
}
