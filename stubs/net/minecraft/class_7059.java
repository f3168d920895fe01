package net.minecraft;

import java.util.List;

/** Stand-in for the game's {@code StructureSet}: structures that share one placement. */
public record class_7059(List<class_7059.class_7060> comp_510, class_6874 comp_511) {

	/** Stand-in for {@code StructureSet.WeightedEntry}: one structure of a set, with its weight. */
	public record class_7060(class_6880<class_3195> comp_512, int comp_513) {}
}
