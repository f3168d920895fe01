package net.minecraft;

/** Stand-in for the game's {@code VillagerEntity}: only the members this mod calls. */
public class class_1646 extends class_1314 {
}
