/*
 * Checks that the JourneyMap polygon hook repeats a draw once for each copy of the looping world
 * whose shifted bounds meet the screen, and draws just once where the level has no published
 * shape. The step first remembers its renderer through toroidal$rememberRenderer, so the hook has
 * a block size and screen bounds to work from. The drawn offsets are captured by an Operation that
 * records its arguments instead of drawing.
 */
package com.dalvero.compat.journeymap;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalvero.TestWorlds;
import com.dalvero.client.engine.PublishedShapes;
import com.dalvero.compat.journeymap.mixin.DrawPolygonStepMixin;
import com.dalvero.compat.journeymap.mixin.MapRendererAccessor;
import com.dalvero.core.FlatShape;
import com.dalvero.engine.net.WrappingSettingsPayload;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import journeymap.api.v2.client.model.ShapeProperties;
import journeymap.client.render.map.MapRenderer;

import net.minecraft.class_1044;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4597;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** JourneyMap draws each polygon at every copy of a looping world that its map shows. */
class PolygonCopiesTest {

	@AfterEach
	void leaveTheLevel() {
		class_310.method_1551().field_1687 = null;
	}

	@Test
	void aPolygonIsDrawnAtEachCopyThatMeetsTheScreenAndOnceOnAnOpenLevel() throws Exception {
		PublishedShapes.publish(new WrappingSettingsPayload(TestWorlds.key("toroidal_test:mapped"), new FlatShape(-512, 1024, -512, 1024)));
		// A quarter pixel a block, so a lap is 256 pixels; the screen shows [-300, 300] on both axes.
		Renderer renderer = new Renderer();
		renderer.blockSize = 0.25;
		renderer.screenBounds.setRect(-300, -300, 600, 600);
		Step step = new Step();
		// The step covers X 100 to 120 and Y 0 to 10 on screen.
		step.placedAt(100, 0, 20, 10);
		TestWorlds.hook(DrawPolygonStepMixin.class, "toroidal$rememberRenderer", CallbackInfo.class, MapRenderer.class)
				.invoke(step, new CallbackInfo("updatePositions", false), renderer);

		class_310.method_1551().field_1687 = new TestWorlds.ClientLevel("toroidal_test:mapped");
		// Copies lie 256 pixels apart. On X, 100..120 shifted by -256 is -156..-136, on screen,
		// but shifted by +256 it is 356..376, off screen; on Y, 0..10 moves to -256..-246 and to
		// 256..266, both on screen. That gives 2 by 3 draws, at 5 and 5 - 256 = -251 on X and at
		// 5, -251 and 5 + 256 = 261 on Y.
		List<List<Double>> drawn = drawnAt(step);
		assertEquals(6, drawn.size());
		assertEquals(Set.of(List.of(5.0, 5.0), List.of(5.0, -251.0), List.of(5.0, 261.0), List.of(-251.0, 5.0),
				List.of(-251.0, -251.0), List.of(-251.0, 261.0)), Set.copyOf(drawn));

		// No shape was published for this dimension, so only the original draw remains.
		class_310.method_1551().field_1687 = new TestWorlds.ClientLevel("toroidal_test:never_mapped");
		assertEquals(List.of(List.of(5.0, 5.0)), drawnAt(step));
	}

	/** The offsets the polygon hook draws the step at, for a step drawn at (5, 5). */
	private static List<List<Double>> drawnAt(Step step) throws Exception {
		List<List<Double>> drawn = new ArrayList<>();
		// Records the two doubles the hook passes on, args[2] and args[3], in the order they
		// arrive.
		Operation<Void> draw = args -> {
			drawn.add(List.of((Double) args[2], (Double) args[3]));
			return null;
		};
		TestWorlds.hook(DrawPolygonStepMixin.class, "toroidal$polygonOnEveryCopy", class_332.class, class_4597.class,
				double.class, double.class, List.class, List.class, List.class, class_1044.class, ShapeProperties.class, Operation.class)
				.invoke(step, null, null, 5.0, 5.0, List.of(), List.of(), List.of(), null, null, draw);
		return drawn;
	}

	/** A polygon step as the mixin leaves it, with the bounds its positioning gave it. */
	private static final class Step extends DrawPolygonStepMixin {
		/**
		 * Sets the bounds field that the step inherits from DrawPolygonStepMixin.
		 */
		void placedAt(double x, double y, double width, double height) {
			screenBounds.setRect(x, y, width, height);
		}
	}

	/** A map renderer as MapRendererAccessor leaves it. */
	private static final class Renderer extends MapRenderer implements MapRendererAccessor {
		@Override
		public Rectangle2D.Double toroidal$screenBounds() {
			return screenBounds;
		}
	}
}
