package com.mojang.serialization;

/** Stand-in for DataFixerUpper's {@code MapCodec}: a value kept as entries of a map. */
public final class MapCodec<A> {
	private final Codec<A> codec;

	MapCodec(Codec<A> codec) {
		this.codec = codec;
	}

	/** The codec that writes the entries as a map of their own. */
	public Codec<A> codec() {
		return codec;
	}
}
