/*
 * Adds a level field to the entity manager, with a setter and a getter. The server level's
 * constructor sets it, so any reader must expect null before then.
 */
package com.dalvero.mixin;

import com.dalvero.accessors.LevelBindable;

import net.minecraft.class_3218;
import net.minecraft.class_5579;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Lets the server level's entity manager know its level, handed to it by the server level's
 * constructor.
 */
@Mixin(class_5579.class)
public class PersistentEntitySectionManagerMixin implements LevelBindable {

	/**
	 * Null until bindLevel is called from the server level constructor's TAIL injection.
	 */
	@Unique
	private @Nullable class_3218 toroidal$level;

	@Override
	public void toroidal$bindLevel(final class_3218 level) {
		// Overwrites any earlier binding; nothing prevents a second call.
		this.toroidal$level = level;
	}

	@Override
	public @Nullable class_3218 toroidal$boundLevel() {
		return this.toroidal$level;
	}
}
