/*
 * Decides which chunk generators carry a shape and keeps that choice stable across saves. Shapes
 * come from three sources, in order of precedence. First, a shape saved with a dimension is read
 * back through the codec from withSavedShape. Second, the shape of the stored dimension's
 * generator is copied onto fresh data-pack generators by restoreStoredShapes. Third, the settings
 * file is read by settings() and applied by restoreStoredShapes or stampDerived. stampDerived
 * never overwrites a shape already stamped, so the two sources before it keep theirs.
 */
package com.dalvero.engine.gen;

import com.dalvero.DalveRo;
import com.dalvero.core.CarriedShape;
import com.dalvero.core.FlatShape;
import com.dalvero.core.ShapedChunkGenerator;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_7723;

import org.jspecify.annotations.Nullable;

/**
 * Gives the world's dimensions their shapes as the game assembles them. A user gives a dimension its shape in the
 * settings file {@code config/toroidal_world.json}, by dimension id:
 *
 * <pre>{"minecraft:overworld": {"x": {"min": -1024, "width": 2048}, "z": {"min": -1024, "width": 2048}}}</pre>
 *
 * An axis left out does not loop. The shape is stamped on the dimension's chunk generator and saved with the world's
 * dimensions; a dimension the world already holds keeps the shape its own generator carries, so the world keeps its
 * shape when the data packs hand the game a fresh generator or the settings change.
 */
public final class ShapedDimensions {

	/** The settings file, in the game's settings folder. */
	static final String SETTINGS_FILE = "toroidal_world.json";

	/** The entry of a saved dimension that holds the shape its generator carries. */
	static final String SHAPE_ENTRY = DalveRo.MOD_ID + ":shape";

	/**
	 * The dimension codec {@code dimension} with the shape the dimension's generator carries saved beside it; reading a
	 * dimension back stamps its generator with the saved shape. A dimension whose generator carries none is saved as
	 * before, and one saved without a shape reads back with none.
	 */
	public static Codec<class_5363> withSavedShape(Codec<class_5363> dimension) {
		// The shape is an optional field beside the dimension's own fields. A save without the
		// field still decodes, and encoding writes no field for a generator that carries no shape.
		return Codec.pair(dimension, FlatShape.CODEC.optionalFieldOf(SHAPE_ENTRY).codec()).xmap(saved -> {
			// Decoding stamps the generator as a side effect, before the dimension is handed back.
			saved.getSecond().ifPresent(shape -> ShapedChunkGenerator.stamp(saved.getFirst().comp_1013(), shape));
			return saved.getFirst();
		}, kept -> Pair.of(kept, Optional.ofNullable(ShapedChunkGenerator.carriedShapeOf(kept.comp_1013())).map(CarriedShape::shape)));
	}

	/**
	 * Stamps each data-pack dimension with the shape the world's stored dimension of the same id carries, or else with
	 * the shape the settings give it. The registry itself comes back unchanged.
	 */
	public static class_2378<class_5363> restoreStoredShapes(class_7723 stored, class_2378<class_5363> datapackDimensions) {
		// The file is read afresh on each call, so every call sees its current contents.
		Map<class_2960, FlatShape> settings = settings();
		for (Map.Entry<class_5321<class_5363>, class_5363> dimension : datapackDimensions.method_29722()) {
			class_5363 storedDimension = stored.comp_1014().get(dimension.getKey());
			// A stored dimension's shape wins, so a world keeps its shape even when the settings
			// file now says otherwise or is gone.
			CarriedShape kept = storedDimension == null ? null : ShapedChunkGenerator.carriedShapeOf(storedDimension.comp_1013());
			FlatShape shape = kept != null ? kept.shape() : settings.get(dimension.getKey().method_29177());
			// With no stored shape and no settings entry, the generator is left as the data pack
			// built it.
			if (shape != null) ShapedChunkGenerator.stamp(dimension.getValue().comp_1013(), shape);
		}
		return datapackDimensions;
	}

	/** Stamps every finished dimension that carries no shape yet with the one the settings give it. */
	public static void stampDerived(class_2378<class_5363> dimensions) {
		Map<class_2960, FlatShape> settings = settings();
		for (Map.Entry<class_5321<class_5363>, class_5363> dimension : dimensions.method_29722()) {
			FlatShape shape = settings.get(dimension.getKey().method_29177());
			// A generator that already carries a shape, from a save or from restoreStoredShapes,
			// keeps that shape.
			if (shape != null && ShapedChunkGenerator.carriedShapeOf(dimension.getValue().comp_1013()) == null) {
				ShapedChunkGenerator.stamp(dimension.getValue().comp_1013(), shape);
			}
		}
	}

	/** The shapes the settings file gives, by dimension id; none when there is no file or it cannot be read. */
	static Map<class_2960, FlatShape> settings() {
		Path file = FabricLoader.getInstance().getConfigDir().resolve(SETTINGS_FILE);
		Map<class_2960, FlatShape> shapes = new HashMap<>();
		// A missing file gives an empty map, so no dimension takes a shape from the settings.
		if (!Files.isRegularFile(file)) return shapes;
		try {
			JsonObject root = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
			for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
				class_2960 id = class_2960.method_12829(entry.getKey());
				// A null id means the key did not parse; that entry is logged and skipped, and the
				// rest are still read.
				if (id == null) {
					DalveRo.LOGGER.error("{}: '{}' is not a dimension id", file, entry.getKey());
					continue;
				}
				// A value of the wrong type, or an axis missing min or width, throws a
				// RuntimeException here that the catch below handles.
				JsonObject axes = entry.getValue().getAsJsonObject();
				int[] x = axis(axes.get("x"));
				int[] z = axis(axes.get("z"));
				// Values are taken as written; a shape that cannot fold is reported later through
				// FlatShape.problem().
				shapes.put(id, new FlatShape(x[0], x[1], z[0], z[1]));
			}
		} catch (IOException | RuntimeException e) {
			// Any read or parse failure drops the whole file, including entries parsed before it,
			// so a partly read file never shapes some dimensions and not others.
			DalveRo.LOGGER.error("{} cannot be read, so no dimension gets a shape from it: {}", file, e.toString());
			return new HashMap<>();
		}
		return shapes;
	}

	/** {min, width} of one axis; an axis left out is open. */
	private static int[] axis(@Nullable JsonElement axis) {
		// A missing axis becomes min 0 and width 0, which is the open axis.
		if (axis == null) return new int[] {0, 0};
		JsonObject range = axis.getAsJsonObject();
		return new int[] {range.get("min").getAsInt(), range.get("width").getAsInt()};
	}

	private ShapedDimensions() {}
}
