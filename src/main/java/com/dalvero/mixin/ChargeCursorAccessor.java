package com.dalvero.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Setter for the charge cursor's position, so the charge can be pointed at the
 * nearest copy of its target through the seam.
 */
@Mixin(net.minecraft.class_7128.class_7129.class)
public interface ChargeCursorAccessor {

    /**
     * Mixin generates the setter, so this name must match the target class's field exactly.
     */
    @Accessor("field_37625")
    void toroidal$setPos(net.minecraft.class_2338 pos);
}
