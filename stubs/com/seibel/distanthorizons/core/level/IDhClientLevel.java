package com.seibel.distanthorizons.core.level;

/** Stand-in for Distant Horizons' {@code IDhClientLevel}: only the members this mod calls. */
public interface IDhClientLevel extends IDhLevel {
}
