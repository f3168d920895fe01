package com.dalvero.api.v1;

import com.dalvero.client.engine.PublishedShapes;
import com.dalvero.core.ToroidalShapeView;
import com.dalvero.core.WorldLoopAttachments;

import java.util.Optional;

import net.minecraft.class_1937;
import net.minecraft.class_5321;
import net.minecraft.class_638;

/**
 * The client-side twin of {@link DalveRoApi}. The two live apart so a dedicated server never loads client classes.
 */
public final class DalveRoClientApi {

	/** The server-published shape of a dimension; empty when none was published. */
	public static Optional<ToroidalShape> shapeOf(class_5321<class_1937> dimension) {
		// Reads the shape the server published under the dimension key, so it needs no loaded
		// client level.
		var fold = PublishedShapes.foldOf(dimension);
		return fold == null
				? Optional.empty()
				: Optional.of(new ToroidalShapeView(fold));
	}

	/** A client level's shape; empty when the level has no fold. */
	public static Optional<ToroidalShape> shapeOf(class_638 level) {
		// Goes through the level's own client bounds rather than the published-shape table keyed
		// by dimension.
		var transformer = WorldLoopAttachments.wrappedClientBoundsTransformerOf(level);
		return transformer == null ? Optional.empty() : Optional.of(new ToroidalShapeView(transformer));
	}

	private DalveRoClientApi() {}
}
