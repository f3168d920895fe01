package net.fabricmc.fabric.api.resource;

import net.minecraft.class_2960;
import net.minecraft.class_3302;

/** Stand-in for Fabric API's {@code IdentifiableResourceReloadListener}: a reload listener known by an id. */
public interface IdentifiableResourceReloadListener extends class_3302 {
	/**
	 * Fabric API's interface also declares getFabricDependencies.
	 */
	class_2960 getFabricId();
}
