package net.minecraft;

import java.util.Optional;

/** Stand-in for the game's {@code RegistryEntry}: a registry value, with its key when it has one. */
public interface class_6880<T> {
	T comp_349();

	boolean method_40227();

	Optional<class_5321<T>> method_40230();
}
