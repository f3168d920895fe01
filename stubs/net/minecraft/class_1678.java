package net.minecraft;

/** Stand-in for the game's {@code ShulkerBulletEntity}: only the members this mod calls. */
public class class_1678 extends class_1297 {
}
