package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

/** Stand-in for Create's {@code KineticBlockEntity}: only the members this mod calls. */
public class KineticBlockEntity extends SmartBlockEntity {
}
