package com.simibubi.create.content.kinetics.gearbox;

/** Stand-in for Create's {@code GearboxVisual}: only the members this mod calls. */
public class GearboxVisual {
}
