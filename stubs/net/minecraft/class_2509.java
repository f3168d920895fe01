package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/** Stand-in for the game's {@code NbtOps}: codecs reading and writing the tagged save format. */
public final class class_2509 implements DynamicOps<class_2520> {
	public static final class_2509 field_11560 = new class_2509();

	private record StringTag(String value) implements class_2520 {}

	private record DoubleTag(double value) implements class_2520 {}

	private record ListTag(List<class_2520> values) implements class_2520 {}

	private class_2509() {}

	@Override
	public class_2520 createString(String value) {
		return new StringTag(value);
	}

	@Override
	public DataResult<String> getStringValue(class_2520 input) {
		return input instanceof StringTag tag ? DataResult.success(tag.value()) : DataResult.error("not a string: " + input);
	}

	@Override
	public class_2520 createInt(int value) {
		return new class_2497(value);
	}

	@Override
	public class_2520 createDouble(double value) {
		return new DoubleTag(value);
	}

	@Override
	public DataResult<Number> getNumberValue(class_2520 input) {
		if (input instanceof class_2497 tag) return DataResult.success(tag.value());
		return input instanceof DoubleTag tag ? DataResult.success(tag.value()) : DataResult.error("not a number: " + input);
	}

	@Override
	public class_2520 createMap(Map<class_2520, class_2520> map) {
		class_2487 compound = new class_2487();
		map.forEach((key, value) -> compound.method_10566(((StringTag) key).value(), value));
		return compound;
	}

	@Override
	public DataResult<Map<class_2520, class_2520>> getMapValues(class_2520 input) {
		if (!(input instanceof class_2487 compound)) return DataResult.error("not a compound: " + input);
		Map<class_2520, class_2520> map = new LinkedHashMap<>();
		compound.entries.forEach((key, value) -> map.put(new StringTag(key), value));
		return DataResult.success(map);
	}

	@Override
	public class_2520 createList(Stream<class_2520> input) {
		return new ListTag(input.toList());
	}

	@Override
	public DataResult<Stream<class_2520>> getStream(class_2520 input) {
		// Only list tags stream here; the game's NbtOps also streams int, long and byte array
		// tags.
		return input instanceof ListTag tag ? DataResult.success(tag.values().stream()) : DataResult.error("not a list: " + input);
	}

	/** Writes a tag tree built by these ops to a network buffer: a kind byte, then the kind's body. */
	static void write(ByteBuf buffer, class_2520 tag) {
		// Kind bytes 1 to 4 and int-length UTF-8 strings are this stub's own; the game's binary
		// tags use ids 8, 6, 9 and 10 for these kinds with short-length modified UTF-8 strings,
		// and int tags, which throw here, are writable there.
		switch (tag) {
			case StringTag string -> {
				buffer.writeByte(1);
				writeString(buffer, string.value());
			}
			case DoubleTag number -> buffer.writeByte(2).writeDouble(number.value());
			case ListTag list -> {
				buffer.writeByte(3).writeInt(list.values().size());
				list.values().forEach(element -> write(buffer, element));
			}
			case class_2487 compound -> {
				buffer.writeByte(4).writeInt(compound.entries.size());
				compound.entries.forEach((key, value) -> {
					writeString(buffer, key);
					write(buffer, value);
				});
			}
			default -> throw new IllegalArgumentException("not writable: " + tag);
		}
	}

	/** Reads a tag tree that {@link #write} wrote. */
	static class_2520 read(ByteBuf buffer) {
		return switch (buffer.readByte()) {
			case 1 -> new StringTag(readString(buffer));
			case 2 -> new DoubleTag(buffer.readDouble());
			case 3 -> {
				List<class_2520> values = new ArrayList<>();
				for (int i = buffer.readInt(); i > 0; i--) values.add(read(buffer));
				yield new ListTag(values);
			}
			case 4 -> {
				class_2487 compound = new class_2487();
				for (int i = buffer.readInt(); i > 0; i--) compound.method_10566(readString(buffer), read(buffer));
				yield compound;
			}
			default -> throw new IllegalArgumentException("unknown tag kind");
		};
	}

	private static void writeString(ByteBuf buffer, String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		buffer.writeInt(bytes.length).writeBytes(bytes);
	}

	private static String readString(ByteBuf buffer) {
		byte[] bytes = new byte[buffer.readInt()];
		buffer.readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
