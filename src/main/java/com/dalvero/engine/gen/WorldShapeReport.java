/*
 * Builds one report line per shaped level, from each level's generator. The broken flag separates
 * shapes that fail FlatShape.problem() from those that loop.
 */
package com.dalvero.engine.gen;

import com.dalvero.core.CarriedShape;
import com.dalvero.core.FlatShape;
import com.dalvero.core.ShapedChunkGenerator;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/** What the server's levels loop on, as the lines logged when the server has loaded its worlds. */
public final class WorldShapeReport {

	/** One line of the report; a broken one names a shape that cannot fold, so its dimension stays open. */
	public record Line(String text, boolean broken) {
	}

	/** A line for each level whose generator carries a shape. */
	public static List<Line> lines(MinecraftServer server) {
		List<Line> lines = new ArrayList<>();
		for (class_3218 level : server.method_3738()) {
			// A level whose generator carries no shape is left out of the report.
			CarriedShape carried = ShapedChunkGenerator.carriedShapeOf(level.method_14178().method_12129());
			if (carried == null) continue;
			String dimension = level.method_27983().method_29177().toString();
			FlatShape shape = carried.shape();
			String problem = shape.problem();
			// A shape with a problem yields a broken line; otherwise the line lists each axis that
			// loops.
			lines.add(problem != null
					? new Line(dimension + " has a broken shape, so it does not loop: " + problem, true)
					: new Line(dimension + " loops" + axis("x", shape.minX(), shape.widthX()) + axis("z", shape.minZ(), shape.widthZ()), false));
		}
		return lines;
	}

	private static String axis(String name, int min, int width) {
		// The printed range is half-open: min -1024 and width 2048 print [-1024, 1024), and an
		// open axis prints nothing.
		return width == 0 ? "" : " on " + name + " over [" + min + ", " + (min + width) + ")";
	}

	private WorldShapeReport() {}
}
