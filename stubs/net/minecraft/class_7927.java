package net.minecraft;

/** Stand-in for the game's {@code LazyIterationConsumer}: takes values one by one and can ask to stop. */
@FunctionalInterface
public interface class_7927<T> {
	class_7927.class_7928 accept(T value);

	/** Stand-in for {@code LazyIterationConsumer.NextIteration}: go on, or stop. */
	enum class_7928 {
		field_41283, field_41284;

		/** True when the walk must stop. */
		public boolean method_47543() {
			return this == field_41284;
		}
	}
}
