package net.minecraft;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

/** Stand-in for the game's {@code PacketCodecs}: only the members this mod calls. */
public interface class_9135 {
	/** An int in the game's variable-length form. */
	class_9139<ByteBuf, Integer> field_48550 = class_9139.method_56437(
			(buffer, value) -> class_2540.writeVarInt(buffer, value), class_2540::readVarInt);

	/** A value written as the tag tree {@code codec} encodes it to. */
	static <T> class_9139<ByteBuf, T> method_56368(Codec<T> codec) {
		return class_9139.method_56437(
				(buffer, value) -> class_2509.write(buffer, codec.encodeStart(class_2509.field_11560, value).result()
						.orElseThrow(() -> new IllegalArgumentException("unencodable " + value))),
				buffer -> codec.parse(class_2509.field_11560, class_2509.read(buffer)).result()
						.orElseThrow(() -> new IllegalArgumentException("undecodable value")));
	}
}
