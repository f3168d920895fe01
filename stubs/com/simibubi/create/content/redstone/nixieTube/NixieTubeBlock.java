package com.simibubi.create.content.redstone.nixieTube;

/** Stand-in for Create's {@code NixieTubeBlock}: only the members this mod calls. */
public class NixieTubeBlock {
}
