package com.simibubi.create.content.contraptions.sync;

/** Stand-in for Create's {@code LimbSwingUpdatePacket}: only the members this mod calls. */
public class LimbSwingUpdatePacket {
}
