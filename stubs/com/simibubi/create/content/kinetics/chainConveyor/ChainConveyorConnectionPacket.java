package com.simibubi.create.content.kinetics.chainConveyor;

/** Stand-in for Create's {@code ChainConveyorConnectionPacket}: only the members this mod calls. */
public class ChainConveyorConnectionPacket {
}
