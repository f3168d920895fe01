package com.dalvero.mixin;

import net.minecraft.class_2540;
import net.minecraft.class_5889;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invokers to write the world-border initialize packet to a buffer and to rebuild it
 * from one.
 */
@Mixin(class_5889.class)
public interface InitializeBorderPacketAccessor {

    @Invoker("method_55882")
    void toroidal$write(class_2540 buf);

    @Invoker("<init>")
    static class_5889 toroidal$create(class_2540 buf) {
        // Never reached, because the invoker replaces this body. If it runs, the mixin did not
        // apply.
        throw new AssertionError();
    }
}
