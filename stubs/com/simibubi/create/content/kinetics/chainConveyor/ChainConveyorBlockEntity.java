package com.simibubi.create.content.kinetics.chainConveyor;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

/** Stand-in for Create's {@code ChainConveyorBlockEntity}: only the members this mod calls. */
public class ChainConveyorBlockEntity extends KineticBlockEntity {
}
