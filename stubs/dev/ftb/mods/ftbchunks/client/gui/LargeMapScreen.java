package dev.ftb.mods.ftbchunks.client.gui;

/** Stand-in for FTB Chunks' {@code LargeMapScreen}: only the members this mod calls. */
public class LargeMapScreen {
}
