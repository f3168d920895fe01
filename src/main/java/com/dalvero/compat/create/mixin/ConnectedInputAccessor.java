/*
 * Mixin accessor interface that reads a ConnectedInput entry's data list and controller flag; cast
 * an entry to it to call them.
 */
package com.dalvero.compat.create.mixin;

import com.simibubi.create.content.kinetics.crafter.ConnectedInputHandler;

import java.util.List;

import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessors for a crafter's connected input entry.
 */
@Mixin(value = ConnectedInputHandler.ConnectedInput.class, remap = false)
public interface ConnectedInputAccessor {

    /**
     * Read of the entry's data field.
     */
    @Accessor("data")
    List<class_2338> toroidal$data();

    /**
     * Read of the entry's isController flag.
     */
    @Accessor("isController")
    boolean toroidal$isController();
}
