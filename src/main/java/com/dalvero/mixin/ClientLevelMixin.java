/*
 * Answers a client level's bounds by looking up, on every call, the fold the server published for
 * the level's dimension. Before a shape is published, or for a dimension without one, the answer
 * is WorldFolds.NOOP.
 */
package com.dalvero.mixin;

import com.dalvero.accessors.ClientBoundsHolder;
import com.dalvero.client.engine.PublishedShapes;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldFolds;

import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;

/** A client level's bounds are the shape the server published for its dimension. */
@Mixin(class_638.class)
public class ClientLevelMixin implements ClientBoundsHolder {

	@Override
	public WorldFold toroidal$clientBounds() {
		// The double cast reaches the target class from inside the mixin, which is that class at
		// run time.
		WorldFold published = PublishedShapes.foldOf(((class_638) (Object) this).method_27983());
		return published == null ? WorldFolds.NOOP : published;
	}
}
