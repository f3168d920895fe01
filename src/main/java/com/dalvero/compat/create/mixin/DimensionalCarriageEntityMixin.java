/*
 * Adds a remembered dimension to each per-dimension carriage entity. Binding stores it, the getter
 * returns it, and the level lookup resolves it against the running server.
 */
package com.dalvero.compat.create.mixin;

import com.dalvero.compat.create.CarriageEntityFrame;
import com.dalvero.engine.level.CurrentServer;
import com.simibubi.create.content.trains.entity.Carriage;

import net.minecraft.class_1937;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Gives a carriage's entity in one dimension the frame CarriagePairMixin binds and reads. */
@Mixin(value = Carriage.DimensionalCarriageEntity.class, remap = false)
public class DimensionalCarriageEntityMixin implements CarriageEntityFrame {

	/**
	 * Null until the first bind.
	 */
	@Unique private class_5321<class_1937> toroidal$dimension;

	@Override
	public void toroidal$bindCarriageDimension(class_5321<class_1937> dimension) {
		toroidal$dimension = dimension;
	}

	@Override
	public class_5321<class_1937> toroidal$carriageDimension() {
		return toroidal$dimension;
	}

	@Override
	public @Nullable class_1937 toroidal$carriageLevel() {
		MinecraftServer server = CurrentServer.get();
		// No running server, or no dimension bound yet, gives null; otherwise the level comes from
		// server.method_3847.
		return server == null || toroidal$dimension == null ? null : server.method_3847(toroidal$dimension);
	}
}
