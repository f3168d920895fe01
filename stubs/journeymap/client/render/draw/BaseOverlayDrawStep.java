package journeymap.client.render.draw;

import java.awt.geom.Rectangle2D;

/** Stand-in for JourneyMap's {@code BaseOverlayDrawStep}: the base of its overlay draw steps, with only what this mod reads. */
public abstract class BaseOverlayDrawStep {
	/** The step's own bounds on the grid, in grid pixels, as its last positioning left them. */
	protected Rectangle2D.Double screenBounds = new Rectangle2D.Double();
}
