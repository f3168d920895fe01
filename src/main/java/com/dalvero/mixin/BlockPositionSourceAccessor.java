/*
 * Gives read access to the block position held by a block position source through toroidal$getPos.
 */
package com.dalvero.mixin;

import net.minecraft.class_2338;
import net.minecraft.class_5707;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5707.class)
public interface BlockPositionSourceAccessor {

    @Accessor("field_28138")
    class_2338 toroidal$getPos();

}
