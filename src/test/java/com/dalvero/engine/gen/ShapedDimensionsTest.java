/*
 * Checks how dimension shapes are chosen when a world loads: a shape saved with a dimension is
 * kept, other dimensions take theirs from the settings file, and a broken or unreadable entry
 * gives no loop. The tests run restoreStoredShapes and then stampDerived over a registry of fresh
 * generators, save and read dimensions through the codec that LevelStemMixin hands on, and compare
 * the lines of WorldShapeReport. Each test writes the settings file itself, and the file is
 * deleted afterwards.
 */
package com.dalvero.engine.gen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvero.TestWorlds;
import com.dalvero.api.v1.DalveRoApi;
import com.dalvero.core.FlatShape;
import com.dalvero.core.ShapedChunkGenerator;
import com.dalvero.mixin.LevelStemMixin;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.serialization.Codec;


import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2370;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3754;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_7723;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ShapedDimensionsTest {
	/**
	 * The path is relative to the working directory, so the tests write into a config folder
	 * there.
	 */
	private static final Path SETTINGS = Path.of("config", ShapedDimensions.SETTINGS_FILE);

	@AfterEach
	void removeSettings() throws Exception {
		// Deleted after every test, so one test's settings never reach another.
		Files.deleteIfExists(SETTINGS);
	}

	@Test
	void aWorldKeepsItsShapesAcrossSaveAndLoadAndReportsThemAtStart() throws Exception {
		Files.createDirectories(SETTINGS.getParent());
		// The nether's width of 100 is not a multiple of 16, which breaks its entry; the_moon has
		// no entry at all.
		Files.writeString(SETTINGS, """
				{"minecraft:overworld": {"x": {"min": -1024, "width": 2048}, "z": {"min": -1024, "width": 2048}},
				 "minecraft:the_end": {"x": {"min": 0, "width": 4096}},
				 "minecraft:the_nether": {"x": {"min": 0, "width": 100}}}
				""");
		// The world as saved: its end was made with an older shape, which it keeps.
		class_2794 savedEnd = new class_3754();
		// The saved end carries a 512-block loop, not the 4096 the settings now ask for.
		ShapedChunkGenerator.stamp(savedEnd, new FlatShape(0, 512, 0, 512));
		class_7723 saved = new class_7723(Map.of(key("minecraft:the_end"), new class_5363(null, savedEnd)));
		// The data packs hand the game fresh generators for every dimension.
		Map<class_5321<class_5363>, class_5363> fresh = new LinkedHashMap<>();
		for (String id : List.of("minecraft:overworld", "minecraft:the_end", "minecraft:the_nether", "minecraft:the_moon")) {
			fresh.put(key(id), new class_5363(null, new class_3754()));
		}
		class_2370<class_5363> datapack = new class_2370<>(fresh);

		// Stored shapes are restored first, then stampDerived shapes the rest from the settings:
		// the end keeps its saved 512, and the_moon, with no entry, stays without a shape.
		ShapedDimensions.stampDerived(ShapedDimensions.restoreStoredShapes(saved, datapack));

		MinecraftServer server = new MinecraftServer();
		// One level per dimension, each built on that dimension's generator, so the report and
		// DalveRoApi read shapes from the server.
		for (Map.Entry<class_5321<class_5363>, class_5363> dimension : datapack.method_29722()) {
			server.worlds.add(new TestWorlds.Level(dimension.getKey().method_29177().toString(), dimension.getValue().comp_1013()));
		}
		assertEquals(new FlatShape(0, 512, 0, 512), ShapedChunkGenerator.carriedShapeOf(generator(datapack, "minecraft:the_end")).shape());
		assertNull(ShapedChunkGenerator.carriedShapeOf(generator(datapack, "minecraft:the_moon")));
		assertTrue(DalveRoApi.shapeOf(server.method_3847(TestWorlds.key("minecraft:the_nether"))).isEmpty(), "a broken shape stays open");
		// Only the broken line is flagged true, and the end reports its saved shape, not the one
		// from the settings.
		assertEquals(List.of(
				new WorldShapeReport.Line("minecraft:overworld loops on x over [-1024, 1024) on z over [-1024, 1024)", false),
				new WorldShapeReport.Line("minecraft:the_end loops on x over [0, 512) on z over [0, 512)", false),
				new WorldShapeReport.Line("minecraft:the_nether has a broken shape, so it does not loop: the range on x is not whole chunks (16 blocks)", true)),
				WorldShapeReport.lines(server));
	}

	@Test
	void aDimensionReadBackFromTheSaveKeepsItsShapeOverNewSettings() throws Exception {
		// The dimension codec as LevelStemMixin leaves it when the game stores it.
		Codec<class_5363>[] stored = new Codec[1];
		Operation<Void> store = args -> {
			stored[0] = (Codec<class_5363>) args[0];
			return null;
		};
		// The hook receives the game's codec together with the store operation, and stored[0]
		// holds the codec it passes on.
		TestWorlds.hook(LevelStemMixin.class, "toroidal$saveShapeWithDimension", Codec.class, Operation.class)
				.invoke(null, class_5363.field_25411, store);
		class_2794 shaped = new class_3754();
		ShapedChunkGenerator.stamp(shaped, new FlatShape(-512, 1024, 0, 0));
		class_2520 savedShaped = stored[0].encodeStart(class_2509.field_11560, new class_5363(null, shaped)).result().orElseThrow();
		class_5363 open = new class_5363(null, new class_3754());
		class_2520 savedOpen = stored[0].encodeStart(class_2509.field_11560, open).result().orElseThrow();
		// A dimension without a shape encodes to its generator key alone.
		assertEquals(java.util.Set.of("generator"), ((class_2487) savedOpen).method_10541(), "saved as before");

		Files.createDirectories(SETTINGS.getParent());
		// The new settings differ from what was saved: the overworld asks for 4096 blocks and the
		// end for 256.
		Files.writeString(SETTINGS, """
				{"minecraft:overworld": {"x": {"min": -2048, "width": 4096}},
				 "minecraft:the_end": {"x": {"min": 0, "width": 256}}}
				""");
		class_7723 loaded = new class_7723(Map.of(
				key("minecraft:overworld"), stored[0].parse(class_2509.field_11560, savedShaped).result().orElseThrow(),
				key("minecraft:the_end"), stored[0].parse(class_2509.field_11560, savedOpen).result().orElseThrow()));
		class_2370<class_5363> datapack = new class_2370<>(Map.of(
				key("minecraft:overworld"), new class_5363(null, new class_3754()),
				key("minecraft:the_end"), new class_5363(null, new class_3754())));
		// Only restoreStoredShapes runs here: the overworld keeps the shape it was saved with, and
		// the end, saved with none, comes out with the 256-block shape from the current settings.
		ShapedDimensions.restoreStoredShapes(loaded, datapack);
		assertEquals(new FlatShape(-512, 1024, 0, 0), ShapedChunkGenerator.carriedShapeOf(generator(datapack, "minecraft:overworld")).shape());
		assertEquals(new FlatShape(0, 256, 0, 0), ShapedChunkGenerator.carriedShapeOf(generator(datapack, "minecraft:the_end")).shape());
	}

	@Test
	void unreadableSettingsGiveNoShapes() throws Exception {
		Files.createDirectories(SETTINGS.getParent());
		// Truncated JSON that cannot be parsed.
		Files.writeString(SETTINGS, "{\"minecraft:overworld\": [");
		class_2370<class_5363> datapack = new class_2370<>(Map.of(key("minecraft:overworld"), new class_5363(null, new class_3754())));
		ShapedDimensions.stampDerived(datapack);
		// Unreadable settings leave the generator with no carried shape instead of failing.
		assertNull(ShapedChunkGenerator.carriedShapeOf(generator(datapack, "minecraft:overworld")));
	}

	private static class_2794 generator(class_2370<class_5363> dimensions, String id) {
		return dimensions.method_10223(class_2960.method_12829(id)).comp_1013();
	}

	/**
	 * Keys are made in the registry minecraft:dimension under the given id.
	 */
	private static class_5321<class_5363> key(String id) {
		return new class_5321<>(class_2960.method_60655("minecraft", "dimension"), class_2960.method_12829(id));
	}
}
