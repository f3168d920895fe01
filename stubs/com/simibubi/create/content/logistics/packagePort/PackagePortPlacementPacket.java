package com.simibubi.create.content.logistics.packagePort;

/** Stand-in for Create's {@code PackagePortPlacementPacket}: only the members this mod calls. */
public class PackagePortPlacementPacket {
}
