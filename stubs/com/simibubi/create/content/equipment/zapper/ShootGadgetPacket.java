package com.simibubi.create.content.equipment.zapper;

/** Stand-in for Create's {@code ShootGadgetPacket}: only the members this mod calls. */
public class ShootGadgetPacket {
}
