package com.seibel.distanthorizons.core.level;

import com.seibel.distanthorizons.core.wrapperInterfaces.world.ILevelWrapper;

/** Stand-in for Distant Horizons' {@code IDhLevel}: only the members this mod calls. */
public interface IDhLevel {
	ILevelWrapper getLevelWrapper();
}
