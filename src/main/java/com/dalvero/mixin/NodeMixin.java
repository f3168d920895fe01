package com.dalvero.mixin;

import com.dalvero.accessors.NavigationShifter;

import net.minecraft.class_9;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Shifts a path node horizontally and recomputes its hash key (`method_30`) from the
 * new coordinates so the key stays consistent with them.
 */
@Mixin(class_9.class)
public class NodeMixin implements NavigationShifter {
    @Mutable @Shadow @Final public int field_40;
    /**
     * Y is never shifted, so it stays final.
     */
    @Shadow @Final public int field_39;
    @Mutable @Shadow @Final public int field_38;
    @Mutable @Shadow @Final private int field_44;

    @Override
    public void toroidal$shiftBy(int shiftX, int shiftZ) {
        field_40 += shiftX;
        field_38 += shiftZ;
        // Must run after both shifts. A key left over from the old coordinates would no longer
        // match the node.
        field_44 = class_9.method_30(field_40, field_39, field_38);
    }
}
