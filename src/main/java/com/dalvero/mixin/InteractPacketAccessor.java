package com.dalvero.mixin;

import net.minecraft.class_2540;
import net.minecraft.class_2824;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invokers to write the interact packet to a buffer and to rebuild it from one.
 */
@Mixin(class_2824.class)
public interface InteractPacketAccessor {

    @Invoker("method_55976")
    void toroidal$write(class_2540 buf);

    @Invoker("<init>")
    static class_2824 toroidal$create(class_2540 buf) {
        // The invoker replaces this body. An AssertionError here means the mixin failed to apply.
        throw new AssertionError();
    }
}
