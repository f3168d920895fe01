package com.simibubi.create.content.logistics.packagePort;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

/** Stand-in for Create's {@code PackagePortBlockEntity}: only the members this mod calls. */
public class PackagePortBlockEntity extends SmartBlockEntity {
}
