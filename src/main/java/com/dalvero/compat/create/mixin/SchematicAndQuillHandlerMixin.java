/*
 * Blocks schematic-and-quill selections that CreateSchematicSelection rejects as oversized. Each
 * injection sits just before a corner field is written. On refusal it sets the return value to
 * true, which cancels the rest of the handler, so the field keeps its previous value. The click
 * check reads the shadowed firstPos and selectedPos, while the scroll check turns the grown box's
 * minimum and maximum into block positions.
 */
package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.simibubi.create.content.schematics.client.SchematicAndQuillHandler;
import com.dalvero.compat.create.client.CreateSchematicSelection;

import net.minecraft.class_2338;
import net.minecraft.class_238;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Create's schematic-and-quill selection is refused when it would grow too large. Two refusals,
 * each cancelling before the selection field is written:
 * <ul>
 *   <li>the second-corner click, checked against {@code firstPos} and {@code selectedPos};</li>
 *   <li>the scroll that grows the selection box.</li>
 * </ul>
 */
@Mixin(value = SchematicAndQuillHandler.class, remap = false)
public class SchematicAndQuillHandlerMixin {

    /**
     * Shadowed so the click check can read the first corner and the currently selected position.
     */
    @Shadow public class_2338 firstPos;
    @Shadow private class_2338 selectedPos;

    @Inject(
        method = "onMouseInput",
        cancellable = true,
        at = @At(value = "FIELD", opcode = Opcodes.PUTFIELD,
            target = "Lcom/simibubi/create/content/schematics/client/SchematicAndQuillHandler;secondPos:Lnet/minecraft/class_2338;"))
    private void toroidal$refuseOversizedSelection(int button, boolean pressed,
                                                   CallbackInfoReturnable<Boolean> cir) {
        if (CreateSchematicSelection.refuseOversizedCorner(firstPos, selectedPos)) {
            // Returning true here ends onMouseInput with secondPos never written.
            cir.setReturnValue(true);
        }
    }

    @Inject(
        method = "mouseScrolled",
        cancellable = true,
        at = @At(value = "FIELD", opcode = Opcodes.PUTFIELD,
            target = "Lcom/simibubi/create/content/schematics/client/SchematicAndQuillHandler;firstPos:Lnet/minecraft/class_2338;"))
    private void toroidal$refuseOversizedGrowth(double delta, CallbackInfoReturnable<Boolean> cir,
                                                @Local(name = "bb") class_238 grown) {
        // method_49637 floors each double coordinate, so a minimum x of -0.5 becomes block -1.
        if (CreateSchematicSelection.refuseOversizedGrowth(
            class_2338.method_49637(grown.field_1323, grown.field_1322, grown.field_1321),
            class_2338.method_49637(grown.field_1320, grown.field_1325, grown.field_1324))) {
            // Cancels mouseScrolled before firstPos takes the grown box.
            cir.setReturnValue(true);
        }
    }
}
