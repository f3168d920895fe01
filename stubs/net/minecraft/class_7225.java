package net.minecraft;

/** Stand-in for the game's {@code RegistryWrapper}: only the members this mod calls. */
public interface class_7225<T> extends class_7871<T> {

	/** Stand-in for the game's {@code RegistryWrapper.WrapperLookup}: only the members this mod calls. */
	public interface class_7874 {
	}
}
