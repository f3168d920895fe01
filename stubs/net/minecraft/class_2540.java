package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

/** Stand-in for the game's {@code PacketByteBuf}: a growable byte buffer with the game's own write and read forms. */
public class class_2540 extends UnpooledHeapByteBuf {

	/** A buffer holding a copy of {@code source}'s readable bytes, with at least its capacity. */
	public class_2540(ByteBuf source) {
		// Copies the source's readable bytes, so writes and reads here never reach it; the game's
		// PacketByteBuf wraps its parent and passes every call through.
		super(UnpooledByteBufAllocator.DEFAULT, Math.max(source.capacity(), 16), Integer.MAX_VALUE);
		writeBytes(source, source.readerIndex(), source.readableBytes());
	}

	public class_2540 method_10804(int value) {
		writeVarInt(this, value);
		return this;
	}

	public int method_10816() {
		return readVarInt(this);
	}

	public class_2540 method_52940(double value) {
		writeDouble(value);
		return this;
	}

	public class_2540 method_52941(float value) {
		writeFloat(value);
		return this;
	}

	public class_2540 method_52974(long value) {
		writeLong(value);
		return this;
	}

	/** Appends {@code source}'s readable bytes. */
	public class_2540 method_52975(ByteBuf source) {
		writeBytes(source);
		return this;
	}

	/** Appends {@code length} bytes of {@code source} from {@code index}. */
	public class_2540 method_52977(ByteBuf source, int index, int length) {
		writeBytes(source, index, length);
		return this;
	}

	/** Seven bits a byte, low bits first, the top bit telling that more follow. */
	static void writeVarInt(ByteBuf buffer, int value) {
		while ((value & ~0x7F) != 0) {
			buffer.writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		buffer.writeByte(value);
	}

	static int readVarInt(ByteBuf buffer) {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			byte next = buffer.readByte();
			value |= (next & 0x7F) << shift;
			if ((next & 0x80) == 0) return value;
			if (shift >= 28) throw new IllegalArgumentException("VarInt too big");
		}
	}
}
