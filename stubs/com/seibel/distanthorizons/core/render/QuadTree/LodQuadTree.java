package com.seibel.distanthorizons.core.render.QuadTree;

/** Stand-in for Distant Horizons' {@code LodQuadTree}: only the members this mod calls. */
public class LodQuadTree {
}
