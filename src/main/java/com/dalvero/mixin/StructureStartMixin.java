package com.dalvero.mixin;

import com.dalvero.accessors.FramedStructureStart;
import com.dalvero.core.DeckTransformation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2338;
import net.minecraft.class_3341;
import net.minecraft.class_3449;
import net.minecraft.class_3780;
import net.minecraft.class_3790;
import net.minecraft.class_5281;
import net.minecraft.class_6625;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * One generated structure, recorded once and replayable in every frame:
 * {@code framedBy} moves every piece, and the pool elements' jigsaw junctions,
 * by the move, caching one full copy per move.
 */
@Mixin(class_3449.class)
public class StructureStartMixin implements FramedStructureStart
{
    /**
     * Null until the first non-identity request. It is volatile so the unlocked read in
     * toroidal$cache sees a fully built map.
     */
    @Unique
    private volatile @Nullable Map<DeckTransformation, class_3449> toroidal$framed;

    @Override
    public @Nullable class_3449 toroidal$framedBy (final class_5281 level, //The level the copy is made for.
                                                   final DeckTransformation move) //The fold's frame offset.
    {
        final class_3449 self = (class_3449)(Object)this;
        if (move.isIdentity())
        {
            // The identity move never touches or creates the cache.
            return self; //The canonical frame is the recording itself.
        }
        final Map<DeckTransformation, class_3449> framed = toroidal$cache();
        final class_3449 known = framed.get(move);
        if (known != null)
        {
            return known;
        }
        // Racing threads may each build a copy; putIfAbsent keeps the first one stored, so every
        // caller gets the same instance.
        final class_3449 made = toroidal$movedCopy(self, level, move);
        if (made == null)
        {
            // A failed copy is not cached, so the next request tries again.
            return null; //The start could not be copied.
        }
        final class_3449 raced = framed.putIfAbsent(move, made);
        return raced != null ? raced : made;
    }

    @Unique
    private Map<DeckTransformation, class_3449> toroidal$cache ()
    {
        Map<DeckTransformation, class_3449> framed = this.toroidal$framed;
        if (framed != null)
        {
            return framed;
        }
        // Second check under the lock, so only one map is ever published for this start.
        synchronized (this)
        {
            framed = this.toroidal$framed;
            if (framed == null)
            {
                // Sized small, since a start is usually asked for in few frames.
                framed = new ConcurrentHashMap<>(2);
                this.toroidal$framed = framed;
            }
        }
        return framed;
    }

    @Unique
    private static @Nullable class_3449 toroidal$movedCopy (final class_3449 start, //The recorded start.
                                                            final class_5281 level, //The level the copy is made for.
                                                            final DeckTransformation move) //The frame offset.
    {
        // Serialising the start and reading it back gives a separate piece tree. Moving its pieces
        // leaves the recording and other frames' copies unchanged.
        final class_6625 context = class_6625.method_38713(level.method_8410());
        final class_3449 copy = class_3449.method_41621(context,
                                                        start.method_14972(context, start.method_34000()),
                                                        level.method_8412()); //An independent tree round-tripped through NBT
        // A copy that is null or fails method_16657 is never returned.
        if (copy == null || !copy.method_16657())
        {
            return null; //The start could not be copied.
        }
        copy.method_14963().forEach(piece ->
        {
            // Both boxes are read before the piece is shifted, so the offset is measured from its
            // unmoved position.
            final class_3341 box = piece.method_14935();
            final class_3341 moved = move.apply(box);
            // The offset is the difference of minimum corners, with y fixed at 0; a min x of 10
            // moved to 330 shifts the piece by 320 along x.
            piece.method_14922(moved.method_35415() - box.method_35415(),
                               0,
                               moved.method_35417() - box.method_35417());
            if (piece instanceof class_3790 poolPiece)
            {
                // Junctions move by the same move as their piece; only the moved x and z are used,
                // and y stays the junction's own.
                poolPiece.method_16645().replaceAll(junction ->
                {
                    final class_2338 source = move.apply(new class_2338(junction.method_16610(),
                                                                        junction.method_16611(),
                                                                        junction.method_16609()));
                    return new class_3780(source.method_10263(), junction.method_16611(), source.method_10260(),
                                          junction.method_35367(), junction.method_35368());
                });
            }
        });
        return copy;
    }
}
