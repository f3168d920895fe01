package com.dalvero.mixin;

import net.minecraft.class_2540;
import net.minecraft.class_2692;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Access to the vehicle-move packet's buffer writer and buffer constructor.
 */
@Mixin(class_2692.class)
public interface MoveVehiclePacketAccessor {
    /**
     * Writes the packet into a buffer. The invoker body is supplied by Mixin.
     */
    @Invoker("method_55893")
    void toroidal$write(class_2540 buf);

    /**
     * The body below runs only if the invoker was not applied.
     */
    @Invoker("<init>")
    static class_2692 toroidal$create(class_2540 input) {
        throw new AssertionError();
    }
}
