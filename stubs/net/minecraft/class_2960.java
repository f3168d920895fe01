package net.minecraft;

/** Stand-in for the game's {@code Identifier}: a namespaced id such as {@code toroidal_world:wrapping_settings}. */
public final class class_2960 implements Comparable<class_2960> {
	private final String namespace;
	private final String path;

	private class_2960(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	/** The id {@code namespace:path}. */
	public static class_2960 method_60655(String namespace, String path) {
		// No check here; the game throws on an invalid namespace or path.
		return new class_2960(namespace, path);
	}

	/** The id written as {@code namespace:path}, or {@code minecraft:path} without a namespace; null when malformed. */
	public static class_2960 method_12829(String id) {
		int colon = id.indexOf(':');
		String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
		String path = id.substring(colon + 1);
		if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) return null;
		return new class_2960(namespace, path);
	}

	public String method_12832() {
		return path;
	}

	/** Writes an id as its text. */
	static void write(io.netty.buffer.ByteBuf buffer, class_2960 id) {
		// Prefixes a four-byte length; the game writes ids as strings with a VarInt length.
		byte[] bytes = id.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
		buffer.writeInt(bytes.length);
		buffer.writeBytes(bytes);
	}

	static class_2960 read(io.netty.buffer.ByteBuf buffer) {
		byte[] bytes = new byte[buffer.readInt()];
		buffer.readBytes(bytes);
		return method_12829(new String(bytes, java.nio.charset.StandardCharsets.UTF_8));
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
	}

	@Override
	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	@Override
	public int compareTo(class_2960 other) {
		int byPath = path.compareTo(other.path);
		return byPath != 0 ? byPath : namespace.compareTo(other.namespace);
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
