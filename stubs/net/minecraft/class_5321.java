package net.minecraft;

/** Stand-in for the game's {@code RegistryKey}: the key of one entry of one registry. */
public final class class_5321<T> {
	private final class_2960 registry;
	private final class_2960 value;

	/** The key of {@code value} in the registry named {@code registry}. */
	public class_5321(class_2960 registry, class_2960 value) {
		this.registry = registry;
		this.value = value;
	}

	/** Writes a key of the registry {@code registry} as its entry's id. */
	public static <T> class_9139<io.netty.buffer.ByteBuf, class_5321<T>> method_56038(class_5321<? extends class_2378<T>> registry) {
		return class_9139.method_56437((buffer, key) -> class_2960.write(buffer, key.value),
				buffer -> new class_5321<>(registry.value, class_2960.read(buffer)));
	}

	/** The entry's id. */
	public class_2960 method_29177() {
		return value;
	}

	@Override
	public boolean equals(Object other) {
		// Compares ids, while the game interns its keys, so its keys with equal ids are one
		// object.
		return other instanceof class_5321<?> key && key.registry.equals(registry) && key.value.equals(value);
	}

	@Override
	public int hashCode() {
		return 31 * registry.hashCode() + value.hashCode();
	}

	@Override
	public String toString() {
		return "ResourceKey[" + registry + " / " + value + "]";
	}
}
