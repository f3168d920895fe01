package net.minecraft;

/**
 * Stand-in for the game's {@code DensityFunctionTypes}: the node shapes of a density-function tree that this mod walks.
 * Sampling a node is not modelled; the mod reads only their children.
 */
public final class class_6916 {

	/** Stand-in for {@code DensityFunctionTypes.Wrapper}: a node around one wrapped function. */
	public interface class_7052 extends class_6910 {
		class_6910 comp_469();
	}

	/** Stand-in for {@code DensityFunctionTypes.BinaryOperationLike}: a node of two arguments. */
	public interface class_7055 extends class_6910 {
		class_6910 comp_375();

		class_6910 comp_376();
	}

	/** Stand-in for {@code DensityFunctionTypes.Unary}: a node of one input. */
	public interface class_6932 extends class_6910 {
		class_6910 comp_380();
	}

	/** Stand-in for {@code DensityFunctionTypes.Positional}: a node of one input sampled at the position. */
	public interface class_6943 extends class_6910 {
		class_6910 comp_379();
	}

	/** Stand-in for {@code DensityFunctionTypes.RangeChoice}: picks one of two functions by the input's range. */
	public record class_6933(class_6910 comp_390, double comp_391, double comp_392, class_6910 comp_393, class_6910 comp_394)
			implements Unsampled {}

	/** Stand-in for {@code DensityFunctionTypes.ShiftedNoise}: a noise sampled at a shifted position. */
	public record class_6940(class_6910 comp_396, class_6910 comp_397, class_6910 comp_398, double comp_399, double comp_400,
			class_6910.class_7270 comp_664) implements Unsampled {}

	/** Stand-in for {@code DensityFunctionTypes.Noise}: a noise sampled at scaled block coordinates. */
	public record class_6931(class_6910.class_7270 comp_387, double comp_388, double comp_389) implements Unsampled {}

	/** Stand-in for {@code DensityFunctionTypes.RegistryEntryHolder}: a reference to a registered function. */
	public record class_7051(class_6880<class_6910> comp_468) implements Unsampled {}

	/** Stand-in for {@code DensityFunctionTypes.Spline}: a spline of registered functions. */
	public record class_7076(class_6492<class_6910.class_6912, class_7076.class_7135> comp_526) implements Unsampled {

		/** Stand-in for {@code DensityFunctionTypes.Spline.DensityFunctionWrapper}: one spline coordinate. */
		public record class_7135(class_6880<class_6910> comp_536) {}
	}

	/** The node shapes above are walked, never sampled, here. */
	private interface Unsampled extends class_6910 {
		@Override
		default double method_40464(class_6910.class_6912 pos) {
			// Throws here, where the game's nodes compute a value from their inputs.
			throw new UnsupportedOperationException("sampling is not modelled by the stand-in");
		}

		@Override
		default void method_40470(double[] densities, class_6910.class_6911 applier) {
			applier.method_40478(densities, this);
		}

		@Override
		default class_6910 method_40469(class_6910.class_6915 visitor) {
			// Only this node reaches the visitor here; the game's nodes first rebuild their child
			// functions through the visitor, then pass the rebuilt node to it.
			return visitor.apply(this);
		}

		@Override
		default double comp_377() {
			// Fixed at the infinities here; the game's nodes derive their bounds from their inputs
			// or noise.
			return Double.NEGATIVE_INFINITY;
		}

		@Override
		default double comp_378() {
			return Double.POSITIVE_INFINITY;
		}

		@Override
		default class_7243<? extends class_6910> method_41062() {
			throw new UnsupportedOperationException("no codec in the stand-in");
		}
	}

	private class_6916() {}
}
