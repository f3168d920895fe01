package com.dalvero.accessors;

import com.dalvero.engine.gen.AddedStructureStarts;

import org.jspecify.annotations.Nullable;

/**
 * The {@link AddedStructureStarts} installed on a generating worldgen region.
 */
public interface AddedStartsHolder {

	/** The installed starts, or {@code null} until some are installed. */
	@Nullable
	AddedStructureStarts toroidal$addedStarts();

	/** Installs the starts for the region's later stages to read. */
	void toroidal$addedStarts(AddedStructureStarts starts);
}
