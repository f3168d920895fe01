package net.minecraft;

/** Stand-in for the game's {@code Spline}: a cubic spline over coordinates of type {@code I}. */
public interface class_6492<C, I> {

	/** This spline with each coordinate replaced by what {@code visitor} gives for it. */
	class_6492<C, I> method_41187(class_6492.class_7073<I> visitor);

	/** Stand-in for {@code Spline.Visitor}: maps one coordinate. */
	interface class_7073<I> {
		I visit(I value);
	}
}
