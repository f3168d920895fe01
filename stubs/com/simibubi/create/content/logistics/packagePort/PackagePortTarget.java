package com.simibubi.create.content.logistics.packagePort;

/** Stand-in for Create's {@code PackagePortTarget}: only the members this mod calls. */
public class PackagePortTarget {

	/** Stand-in for Create's {@code PackagePortTarget.ChainConveyorFrogportTarget}: a port's target on a chain conveyor. */
	public static class ChainConveyorFrogportTarget extends PackagePortTarget {
	}
}
