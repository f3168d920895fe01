package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's {@code NbtOps}: codecs reading and writing the tagged save format. */
public final class class_2509 implements DynamicOps<class_2520> {
	public static final class_2509 field_11560 = new class_2509();

	private record StringTag(String value) implements class_2520 {}

	private record DoubleTag(double value) implements class_2520 {}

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
	public class_2520 createDouble(double value) {
		return new DoubleTag(value);
	}

	@Override
	public DataResult<Number> getNumberValue(class_2520 input) {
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
}
