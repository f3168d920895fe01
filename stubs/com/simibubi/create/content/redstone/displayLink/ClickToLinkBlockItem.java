package com.simibubi.create.content.redstone.displayLink;

/** Stand-in for Create's {@code ClickToLinkBlockItem}: only the members this mod calls. */
public class ClickToLinkBlockItem {
}
