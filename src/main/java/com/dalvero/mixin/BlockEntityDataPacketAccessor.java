/*
 * Exposes the constructor of the block entity data packet, so a packet can be built directly from
 * a position, a type and a tag.
 */
package com.dalvero.mixin;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2591;
import net.minecraft.class_2622;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_2622.class)
public interface BlockEntityDataPacketAccessor {

    @Invoker("<init>")
    static class_2622 toroidal$create(class_2338 pos, class_2591<?> type, class_2487 tag) {
        // This body never runs; Mixin replaces it with the constructor call.
        throw new AssertionError();
    }
}
