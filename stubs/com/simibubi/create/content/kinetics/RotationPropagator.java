package com.simibubi.create.content.kinetics;

/** Stand-in for Create's {@code RotationPropagator}: only the members this mod calls. */
public class RotationPropagator {
}
