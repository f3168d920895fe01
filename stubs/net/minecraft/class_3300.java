package net.minecraft;

/** Stand-in for the game's {@code ResourceManager}: only the members this mod calls. */
public interface class_3300 {
	java.util.Map<class_2960, class_3298> method_14488(String startingPath, java.util.function.Predicate<class_2960> allowedPathPredicate);
}
