package net.minecraft;

/** Stand-in for the game's {@code EntityDamageS2CPacket}: only the members this mod calls. */
public record class_8143(int comp_1267, class_6880<class_8110> comp_1268, int comp_1269, int comp_1270, java.util.Optional<class_243> comp_1271) implements class_2596<class_2602> {
}
