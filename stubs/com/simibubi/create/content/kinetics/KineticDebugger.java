package com.simibubi.create.content.kinetics;

/** Stand-in for Create's {@code KineticDebugger}: only the members this mod calls. */
public class KineticDebugger {
}
