package journeymap.client.render.map;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import net.minecraft.class_2338;

/** Stand-in for JourneyMap's {@code MapRenderer}: the grid a map is drawn on, with only the members this mod calls. */
public class MapRenderer {
	/** Held value: the block at the grid's origin pixel, set by whoever builds this stand-in. */
	public double centerBlockX;
	/** Held value: the block at the grid's origin pixel, set by whoever builds this stand-in. */
	public double centerBlockZ;
	/** Held value: the pixels a block spans at the map's zoom. */
	public double blockSize = 1;
	/** Held value: the part of the grid the screen shows, in grid pixels. */
	public Rectangle2D.Double screenBounds = new Rectangle2D.Double();

	/** The grid pixel of a block: north is up, so X runs along x and Z along y. */
	public Point2D.Double getBlockPixelInGrid(class_2338 pos) {
		return new Point2D.Double((pos.method_10263() - centerBlockX) * blockSize, (pos.method_10260() - centerBlockZ) * blockSize);
	}
}
