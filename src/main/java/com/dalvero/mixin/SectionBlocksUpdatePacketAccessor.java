package com.dalvero.mixin;

import net.minecraft.class_2540;
import net.minecraft.class_2637;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes the section block-update packet's private write method and buffer constructor.
 */
@Mixin(class_2637.class)
public interface SectionBlocksUpdatePacketAccessor {

    @Invoker("method_55911")
    void toroidal$write(class_2540 buf);

    /**
     * Mixin replaces this body, so the throw is reached only if the invoker was never applied.
     */
    @Invoker("<init>")
    static class_2637 toroidal$create(class_2540 buf) {
        throw new AssertionError();
    }
}
