/*
 * Builds game objects for tests by subclassing the game's classes and implementing the mod's
 * accessor interfaces directly, so code that casts to those interfaces works on them. Levels get
 * their fold from the shape stamped on their generator. Players and mobs read the fold from their
 * level. Navigation and controls forward shifts to plain instances of the matching mixin classes.
 * Reflection helpers set, read and look up private mixin members.
 */
package com.dalvero;

import com.dalvero.accessors.ClientBoundsHolder;
import com.dalvero.accessors.ClientPositionHolder;
import com.dalvero.accessors.CrumbSweepCache;
import com.dalvero.accessors.NavigationShifter;
import com.dalvero.accessors.SeamTravelHolder;
import com.dalvero.accessors.TerrainMaskCache;
import com.dalvero.accessors.TransformerCache;
import com.dalvero.accessors.TransformerSource;
import com.dalvero.core.CarriedShape;
import com.dalvero.core.FlatShape;
import com.dalvero.core.ShapedChunkGenerator;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldFolds;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.client.engine.PublishedShapes;
import com.dalvero.engine.gen.FloatingCrumbs;
import com.dalvero.engine.gen.TerrainMasks;
import com.dalvero.engine.seam.ClientPosition;
import com.dalvero.engine.seam.circumnavigation.SeamTravel;
import com.dalvero.mixin.LookControlMixin;
import com.dalvero.mixin.MoveControlMixin;
import com.dalvero.mixin.PathNavigationMixin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.class_1314;
import net.minecraft.class_1333;
import net.minecraft.class_1335;
import net.minecraft.class_1408;
import net.minecraft.class_1937;
import net.minecraft.class_2794;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3754;
import net.minecraft.class_5321;
import net.minecraft.class_638;

import org.jspecify.annotations.Nullable;

/** Game objects as the mod's mixins leave them, for tests. */
public final class TestWorlds {

	/** A server level as LevelMixin leaves it: its fold is the one the shape its generator carries gives. */
	public static class Level extends class_3218 implements TransformerCache, CrumbSweepCache, TerrainMaskCache {
		/**
		 * One masks object per level, so masks cached on a level persist across calls on it.
		 */
		private final TerrainMasks masks = new TerrainMasks();

		public Level(String dimension, class_2794 generator) {
			// Sets the dimension key and the chunk source's generator, the two values the fold and
			// dimension lookups below read.
			registryKey = key(dimension);
			method_14178().chunkGenerator = generator;
		}

		@Override
		public WorldFold toroidal$transformer() {
			// The fold is derived on every call from the shape carried by the level's generator. A
			// generator carrying none reads as NOOP.
			CarriedShape carried = ShapedChunkGenerator.carriedShapeOf(method_14178().method_12129());
			return carried == null ? WorldFolds.NOOP : carried.fold();
		}

		@Override
		public boolean toroidal$sweepsCrumbs() {
			return FloatingCrumbs.installedOn(this);
		}

		@Override
		public TerrainMasks toroidal$terrainMasks() {
			return masks;
		}
	}

	/** A server player as ServerPlayerMixin and EntityMixin leave it: it carries a travel record and its level's fold. */
	public static class Player extends class_3222 implements SeamTravelHolder, TransformerSource {
		private final SeamTravel travel = new SeamTravel();

		public Player(class_1937 level) {
			// serverWorld is set only when the level is a server level. A client level leaves it
			// unassigned.
			world = level;
			if (level instanceof class_3218 serverLevel) serverWorld = serverLevel;
			// The connection's player field points back at this player, so code reaching the
			// player through its connection finds this one.
			field_13987 = new Connection();
			field_13987.field_14140 = this;
		}

		@Override
		public SeamTravel toroidal$travel() {
			return travel;
		}

		@Override
		public @Nullable WorldFold toroidal$wrappedTransformer() {
			// Asked of the player's current level on each call, so moving the player to another
			// level changes the answer. Null stands for a level that does not loop.
			return WorldLoopAttachments.wrappedTransformerOf(method_37908());
		}
	}

	/** A client level as ClientLevelMixin leaves it: its bounds are the shape the server published for it. */
	public static class ClientLevel extends class_638 implements ClientBoundsHolder {
		public ClientLevel(String dimension) {
			registryKey = key(dimension);
		}

		@Override
		public WorldFold toroidal$clientBounds() {
			// Same lookup as ClientLevelMixin, so a test sees a shape as soon as PublishedShapes
			// holds one for this dimension.
			WorldFold published = PublishedShapes.foldOf(method_27983());
			return published == null ? WorldFolds.NOOP : published;
		}
	}

	/** A player's connection as ServerGamePacketListenerImplMixin leaves it: it holds the client's position mirror. */
	public static class Connection extends class_3244 implements ClientPositionHolder {
		/**
		 * Each connection owns its own mirror, created along with the connection.
		 */
		private final ClientPosition clientPosition = new ClientPosition();

		@Override
		public ClientPosition toroidal$clientPosition() {
			return clientPosition;
		}
	}

	/** A mob as EntityMixin leaves it: it publishes its level's fold, and its navigation and controls are as theirs leave them. */
	public static class Mob extends class_1314 implements TransformerSource {
		/**
		 * The position and the three steering objects are assigned directly. A mob built here
		 * therefore offers NavigationShifter on all three, which SeamSnap casts to.
		 */
		public Mob(class_1937 level, class_243 position) {
			world = level;
			pos = position;
			navigation = new Navigation();
			moveControl = new MoveControl();
			lookControl = new LookControl();
		}

		@Override
		public @Nullable WorldFold toroidal$wrappedTransformer() {
			return WorldLoopAttachments.wrappedTransformerOf(method_37908());
		}
	}

	/** A mob's navigation as PathNavigationMixin leaves it: a shift runs the mixin's own code, on fields the game starts. */
	public static final class Navigation extends class_1408 implements NavigationShifter {
		/**
		 * The hook is a bare mixin instance. The fields its shift reads are set on it by
		 * reflection, because nothing else gives them values.
		 */
		public final PathNavigationMixin hook = new PathNavigationMixin();

		/**
		 * Gives the hook's two fields starting values, so a shift on a fresh navigation has
		 * something to move.
		 */
		Navigation() {
			set(hook, "field_6672", new class_243(0, 0, 0));
			set(hook, "field_6680", class_2382.field_11176);
		}

		@Override
		public void toroidal$shiftBy(int dx, int dz) {
			hook.toroidal$shiftBy(dx, dz);
		}
	}

	/** A mob's move control as MoveControlMixin leaves it. */
	public static final class MoveControl extends class_1335 implements NavigationShifter {
		public final MoveControlMixin hook = new MoveControlMixin();

		@Override
		public void toroidal$shiftBy(int dx, int dz) {
			hook.toroidal$shiftBy(dx, dz);
		}
	}

	/** A mob's look control as LookControlMixin leaves it. */
	public static final class LookControl extends class_1333 implements NavigationShifter {
		public final LookControlMixin hook = new LookControlMixin();

		@Override
		public void toroidal$shiftBy(int dx, int dz) {
			hook.toroidal$shiftBy(dx, dz);
		}
	}

	/** Sets a mixin's field, which the game would hold in the class the mixin targets. */
	public static void set(Object owner, String name, Object value) {
		try {
			// getDeclaredField looks only at the object's own class, not its superclasses, so the
			// field must be declared on the mixin class itself.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			// Reflection failures become an unchecked exception so callers need not declare them.
			throw new IllegalStateException(e);
		}
	}

	/** A mixin's handler method, to call the way the game calls it once the mixin is applied. */
	public static Method hook(Class<?> mixin, String name, Class<?>... parameters) {
		try {
			// Parameter types must match the declaration exactly. setAccessible lets tests call
			// private handlers.
			Method method = mixin.getDeclaredMethod(name, parameters);
			method.setAccessible(true);
			return method;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Reads a mixin's field. */
	public static Object get(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A level whose generator carries {@code shape}. */
	public static Level level(String dimension, FlatShape shape) {
		class_2794 generator = new class_3754();
		// The shape is stamped before the level is built, so the level's first fold lookup already
		// sees it.
		ShapedChunkGenerator.stamp(generator, shape);
		return new Level(dimension, generator);
	}

	/** A level whose generator carries no shape. */
	public static Level openLevel(String dimension) {
		// Same generator type with nothing stamped. This is what makes the level count as open in
		// the tests.
		return new Level(dimension, new class_3754());
	}

	/** The key of dimension {@code id}. */
	public static class_5321<class_1937> key(String id) {
		// Builds a key in the dimension registry from an id string such as "minecraft:overworld".
		return new class_5321<>(class_2960.method_60655("minecraft", "dimension"), class_2960.method_12829(id));
	}

	private TestWorlds() {}
}
