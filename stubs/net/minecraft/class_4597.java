package net.minecraft;

/** Stand-in for the game's {@code VertexConsumerProvider}: only the members this mod calls. */
public interface class_4597 {
}
