/*
 * Adds a fold field to the world border, with a getter and a setter. Whichever call last used the
 * setter decides the fold the border reports.
 */
package com.dalvero.mixin;

import com.dalvero.accessors.TransformerHolder;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldFolds;

import net.minecraft.class_2784;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Lets the world border hold the fold of its level, handed to it by LevelMixin whenever the level
 * hands out its border.
 */
@Mixin(class_2784.class)
public abstract class WorldBorderMixin implements TransformerHolder {

	/**
	 * Defaults to NOOP, so a border that never receives a fold reads as an open world.
	 */
	@Unique
	private WorldFold toroidal$transformer = WorldFolds.NOOP;

	@Override
	public WorldFold toroidal$transformer() {
		return this.toroidal$transformer;
	}

	@Override
	public void toroidal$setTransformer(final WorldFold transformer) {
		// No null check is made, so a null passed here replaces the NOOP default and is returned
		// as is.
		this.toroidal$transformer = transformer;
	}
}
