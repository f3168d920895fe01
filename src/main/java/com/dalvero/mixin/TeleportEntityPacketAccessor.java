package com.dalvero.mixin;

import net.minecraft.class_2540;
import net.minecraft.class_2777;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes the teleport packet's buffer write method and buffer constructor.
 */
@Mixin(class_2777.class)
public interface TeleportEntityPacketAccessor
{
    /**
     * Writes the packet into the given buffer.
     */
    @Invoker("method_55949")
    void toroidal$write(class_2540 output);

    /**
     * Mixin supplies this body; the throw runs only if the invoker was not applied.
     */
    @Invoker("<init>")
    static class_2777 toroidal$create(class_2540 input)
    {
        throw new AssertionError();
    }
}
