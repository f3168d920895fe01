package net.minecraft;

/** Stand-in for the game's {@code CustomPayload}: a mod's own network message. */
public interface class_8710 {
	class_8710.class_9154<? extends class_8710> method_56479();

	/** Stand-in for {@code CustomPayload.Id}: the id a payload type is registered under. */
	record class_9154<T extends class_8710>(class_2960 comp_2242) {}
}
