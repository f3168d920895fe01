package com.simibubi.create.foundation.blockEntity;

import net.minecraft.class_2586;

/** Stand-in for Create's {@code SmartBlockEntity}: only the members this mod calls. */
public class SmartBlockEntity extends class_2586 {
}
