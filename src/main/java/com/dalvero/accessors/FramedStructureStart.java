package com.dalvero.accessors;

import com.dalvero.core.DeckTransformation;
import com.dalvero.core.WorldFold;

import net.minecraft.class_1923;
import net.minecraft.class_3449;
import net.minecraft.class_5281;

import org.jspecify.annotations.Nullable;

/**
 * Structure-start copies framed into another copy of the world, so a scan near the seam can reach starts from either side.
 */
public interface FramedStructureStart {

	/**
	 * This start framed by {@code displacement}, or null when it cannot be framed. The returned start may be the receiver
	 * unchanged.
	 */
	@Nullable
	class_3449 toroidal$framedBy(class_5281 level, DeckTransformation displacement);

	/**
	 * This start framed toward the copy of its chunk nearest {@code center}. A start that reports itself invalid is
	 * returned unchanged.
	 */
	default @Nullable class_3449 toroidal$framedToward(class_5281 level, WorldFold fold, class_1923 center) {
		class_3449 self = (class_3449) this;
		// A start failing method_16657 has nothing to frame, so it comes back unchanged rather
		// than as null.
		if (!self.method_16657()) {
			return self;
		}
		class_1923 startPos = self.method_34000();
		// The copy of the start's chunk nearest center decides the displacement; the
		// transformation from the start's own chunk to that copy frames it.
		class_1923 nearest = fold.nearestCopy(center, startPos);
		return toroidal$framedBy(level, fold.deckTransformation(startPos, nearest));
	}
}
