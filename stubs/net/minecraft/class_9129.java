package net.minecraft;

/** Stand-in for the game's {@code RegistryByteBuf}: a packet buffer that also knows the game's registries. */
public class class_9129 extends class_2540 {
}
