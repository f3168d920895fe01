/*
 * Takes over placement for the place-structure command when the world has a wrapped transformer;
 * other worlds run the original method. The structure start is generated at the requested chunk,
 * and its bounds are turned into an inclusive chunk rectangle. A first pass checks every folded
 * chunk of that rectangle. A second pass places each chunk's share at its folded position, using a
 * copy of the start framed by that chunk's deck transformation. The success message reports the
 * requested, unfolded position.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.dalvero.accessors.FramedStructureStart;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_1923;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2794;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3449;
import net.minecraft.class_4076;
import net.minecraft.class_6852;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * {@code /place structure} across the seam: the structure start is generated
 * at the given position, then each chunk of its bounds is placed at its folded
 * position, framed by that chunk's displacement.
 */
@Mixin(class_6852.class)
public class PlaceCommandMixin {
    /**
     * The command's own invalid-start exception, reused at the failure check so the error matches
     * the unmodified command.
     */
    @Shadow @Final private static SimpleCommandExceptionType field_39092;
    /**
     * Mixin binds calls to the real helper, so this body never runs. It is called with one chunk
     * as both corners, because the folded chunks of a contiguous rectangle need not form a
     * rectangle themselves.
     */
    @Shadow private static void method_43647(class_3218 world, class_1923 chunkPos1, class_1923 chunkPos2) throws CommandSyntaxException { throw new AssertionError(); }

    @WrapMethod(method = "method_43654")
    private static int toroidal$placeStructureAcrossSeam(class_2168 source, class_6880.class_6883<class_3195> structureHolder, class_2338 pos,
            Operation<Integer> original) throws CommandSyntaxException {
        class_3218 world = source.method_9225();
        WorldFold fold = WorldLoopAttachments.wrappedTransformerOf(world);
        // A null here means the world is not wrapped, so nothing needs folding.
        if (fold == null) {
            return original.call(source, structureHolder, pos);
        }
        class_3195 structure = structureHolder.comp_349();
        class_2794 generator = world.method_14178().method_12129();
        // Generated for the requested chunk before any folding, with a biome filter that accepts
        // every biome and 0 as the reference count argument.
        class_3449 structureStart = structure.method_41614(source.method_30497(), generator, generator.method_12098(), world.method_14178().method_41248(), world.method_14183(), world.method_8412(), new class_1923(pos), 0, world, biome -> true);
        // When method_16657 returns false, the command fails before any chunk is checked or
        // written.
        if (!structureStart.method_16657()) {
            throw field_39092.create();
        }
        class_3341 boundingBox = structureStart.method_14969();
        // The loops below walk inclusively from chunkPos1 up to chunkPos2 on each axis, so
        // chunkPos1 must be the lower corner; otherwise both loops are empty.
        class_1923 chunkPos1 = new class_1923(class_4076.method_18675(boundingBox.method_35415()), class_4076.method_18675(boundingBox.method_35417()));
        class_1923 chunkPos2 = new class_1923(class_4076.method_18675(boundingBox.method_35418()), class_4076.method_18675(boundingBox.method_35420()));
        // Each chunk is written at its folded position, so the folded chunks are the ones that must
        // be loaded. This may throw, which ends the command before any chunk is placed.
        for (int chunkX = chunkPos1.field_9181; chunkX <= chunkPos2.field_9181; chunkX++) {
            for (int chunkZ = chunkPos1.field_9180; chunkZ <= chunkPos2.field_9180; chunkZ++) {
                class_1923 foldedTile = fold.fold(new class_1923(chunkX, chunkZ));
                method_43647(world, foldedTile, foldedTile);
            }
        }
        // The cast goes through Object because FramedStructureStart is added to the start's class
        // by a mixin, which the compiler cannot see.
        FramedStructureStart framedStart = (FramedStructureStart) (Object) structureStart;
        for (int chunkX = chunkPos1.field_9181; chunkX <= chunkPos2.field_9181; chunkX++) {
            for (int chunkZ = chunkPos1.field_9180; chunkZ <= chunkPos2.field_9180; chunkZ++) {
                class_1923 tile = new class_1923(chunkX, chunkZ);
                class_1923 foldedTile = fold.fold(tile);
                // The framed start is built per chunk because the displacement from tile to
                // foldedTile can differ between chunks, for example between chunks on either side
                // of the seam.
                class_3449 framed = framedStart.toroidal$framedBy(world, fold.deckTransformation(tile, foldedTile));
                // A null framed start skips that chunk silently; the command still reports
                // success.
                if (framed != null) {
                    // The placement box covers exactly one folded chunk in X and Z and the world's
                    // full build height. Each call therefore writes only the pieces falling into
                    // that chunk.
                    framed.method_14974(world, world.method_27056(), generator, world.method_8409(), new class_3341(foldedTile.method_8326(), world.method_31607(), foldedTile.method_8328(), foldedTile.method_8327(), world.method_31600(), foldedTile.method_8329()), foldedTile);
                }
            }
        }
        // Taken from the holder's registry key, so the message names the structure as the command
        // received it.
        String structureId = structureHolder.method_40237().method_29177().toString();
        source.method_9226(() -> class_2561.method_43469("commands.place.structure.success", structureId, pos.method_10263(), pos.method_10264(), pos.method_10260()), true);
        // The command's result count is 1 whenever this path finishes.
        return 1;
    }
}
