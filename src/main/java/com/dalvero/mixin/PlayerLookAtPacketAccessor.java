/*
 * Gives read and write access to the X and Z fields of this packet class; @Mutable lets the
 * setters write those fields even though they are final.
 */
package com.dalvero.mixin;

import net.minecraft.class_2707;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2707.class)
public interface PlayerLookAtPacketAccessor {
    @Accessor("field_12386")
    double toroidal$getX();

    @Mutable
    @Accessor("field_12386")
    void toroidal$setX(double x);

    @Accessor("field_12383")
    double toroidal$getZ();

    @Mutable
    @Accessor("field_12383")
    void toroidal$setZ(double z);
}
