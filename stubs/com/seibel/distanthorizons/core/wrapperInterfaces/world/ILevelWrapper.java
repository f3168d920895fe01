package com.seibel.distanthorizons.core.wrapperInterfaces.world;

/** Stand-in for Distant Horizons' {@code ILevelWrapper}: only the members this mod calls. */
public interface ILevelWrapper {
	/** The game's own level this wraps. */
	Object getWrappedMcObject();
}
