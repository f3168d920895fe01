package net.minecraft;

import java.util.Optional;

/** Stand-in for the game's {@code RegistryEntry}: a registry value, with its key when it has one. */
public interface class_6880<T> {
	T comp_349();

	boolean method_40227();

	Optional<class_5321<T>> method_40230();

	/** Stand-in for {@code RegistryEntry.Reference}: a value registered under a key. */
	final class class_6883<T> implements class_6880<T> {
		private final class_5321<T> key;
		private final T value;

		public class_6883(class_5321<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		public class_5321<T> method_40237() {
			return key;
		}

		@Override
		public T comp_349() {
			return value;
		}

		@Override
		public boolean method_40227() {
			return true;
		}

		@Override
		public Optional<class_5321<T>> method_40230() {
			return Optional.of(key);
		}
	}
}
