/*
 * Rebuilds the position rows on every data reload. Files are read and merged on the background
 * executor, and the merged result passes through the store's method_18352 stage before it is
 * swapped into PositionRows on the game executor. A broken file costs only its own rows; the
 * others still load.
 */
package com.dalvero.engine.net;

import com.dalvero.DalveRo;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;

/**
 * Reloads the position rows from the data packs: each {@code data/<namespace>/toroidal_world/position_rows/*.json}
 * maps block entity type ids to the tag keys that hold positions, such as
 * {@code {"minecraft:end_gateway": ["exit_portal"]}}. Rows from several files add up; a file that does not parse is
 * skipped with a logged error.
 */
public final class PositionRowsReloadListener implements class_3302 {

	public static final class_2960 ID = class_2960.method_60655(DalveRo.MOD_ID, "position_rows");

	private static final String DIRECTORY = DalveRo.MOD_ID + "/position_rows";

	@Override
	public CompletableFuture<Void> method_25931(class_3302.class_4045 store, class_3300 manager,
			class_3695 prepareProfilerFiller, class_3695 applyProfilerFiller, Executor backgroundExecutor,
			Executor gameExecutor) {
		// Only the final replace runs on the game executor, so the shared rows change on that
		// thread.
		return CompletableFuture.supplyAsync(() -> load(manager), backgroundExecutor)
				.thenCompose(store::method_18352)
				.thenAcceptAsync(PositionRows::replace, gameExecutor);
	}

	/** The rows of every file under the directory that parses. */
	static Map<class_2960, List<TagPositions.TagPosition>> load(class_3300 manager) {
		Map<class_2960, List<TagPositions.TagPosition>> rows = new HashMap<>();
		for (Map.Entry<class_2960, class_3298> file : manager.method_14488(DIRECTORY,
				id -> id.method_12832().endsWith(".json")).entrySet()) {
			try (Reader reader = file.getValue().method_43039()) {
				// Rows for the same type from several files are appended, not replaced, so the
				// type keeps both key lists, duplicates included.
				read(JsonParser.parseReader(reader)).forEach((type, positions) ->
						rows.computeIfAbsent(type, key -> new ArrayList<>()).addAll(positions));
			} catch (IOException | RuntimeException e) {
				DalveRo.LOGGER.error("Skipping position rows {}: {}", file.getKey(), e.getMessage());
			}
		}
		return rows;
	}

	private static Map<class_2960, List<TagPositions.TagPosition>> read(JsonElement json) {
		Map<class_2960, List<TagPositions.TagPosition>> rows = new HashMap<>();
		for (Map.Entry<String, JsonElement> row : json.getAsJsonObject().entrySet()) {
			class_2960 type = class_2960.method_12829(row.getKey());
			// One unparsable id fails the whole file through the catch in load; it is not skipped
			// on its own.
			if (type == null) throw new IllegalArgumentException("not a block entity type id: " + row.getKey());
			List<TagPositions.TagPosition> positions = new ArrayList<>();
			for (JsonElement key : row.getValue().getAsJsonArray()) {
				positions.add(new TagPositions.TagPosition(key.getAsString()));
			}
			rows.put(type, positions);
		}
		return rows;
	}
}
