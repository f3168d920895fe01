package net.minecraft;

/** Stand-in for the game's {@code FarmerVillagerTask}: only the members this mod calls. */
public class class_4217 {
}
