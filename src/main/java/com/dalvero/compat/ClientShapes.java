/*
 * Lets code that holds only the common level type ask for a client level's published shape.
 */
package com.dalvero.compat;

import com.dalvero.api.v1.DalveRoClientApi;
import com.dalvero.api.v1.ToroidalShape;

import net.minecraft.class_1937;
import net.minecraft.class_638;

import org.jspecify.annotations.Nullable;

/** The shape of a client level, as the server published it, for the mods that hold levels by the common type. */
public final class ClientShapes {

	/** The shape of {@code level} when it is a client level with a published loop; else null. */
	public static @Nullable ToroidalShape of(class_1937 level) {
		// A level that is not a client level, or a client level for which the shape API gives an
		// empty result, yields null.
		return level instanceof class_638 client ? DalveRoClientApi.shapeOf(client).orElse(null) : null;
	}

	private ClientShapes() {}
}
