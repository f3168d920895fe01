package net.minecraft;

/**
 * Stand-in for the game's {@code DensityFunction}: a function of a block position sampled by the world generator.
 * Only the members this mod calls or implements.
 */
public interface class_6910 {

	/** The value at {@code pos}. */
	double method_40464(class_6910.class_6912 pos);

	/** Fills {@code densities} with the value at each of the applier's positions. */
	void method_40470(double[] densities, class_6910.class_6911 applier);

	/** This function rebuilt through {@code visitor}. */
	class_6910 method_40469(class_6910.class_6915 visitor);

	/** The lowest value this function gives. */
	double comp_377();

	/** The highest value this function gives. */
	double comp_378();

	/** The codec that serialises this function. */
	class_7243<? extends class_6910> method_41062();

	/** Stand-in for {@code DensityFunction.NoisePos}: the block a sample is taken at. */
	interface class_6912 {
		int comp_371();

		int comp_372();

		int comp_373();
	}

	/** Stand-in for {@code DensityFunction.EachApplier}: fills an array of samples. */
	interface class_6911 {
		void method_40478(double[] densities, class_6910 function);
	}

	/** Stand-in for {@code DensityFunction.UnblendedNoisePos}: a plain block position. */
	record class_6914(int comp_371, int comp_372, int comp_373) implements class_6912 {}

	/** Stand-in for {@code DensityFunction.DensityFunctionVisitor}: rebuilds each node of a function tree. */
	interface class_6915 {
		class_6910 apply(class_6910 function);
	}

	/** Stand-in for {@code DensityFunction.Noise}: a noise together with its parameters. */
	final class class_7270 {
		private final class_5216 noise;

		/**
		 * noiseData is dropped here, unlike the game's record, which keeps it as a component.
		 */
		public class_7270(class_6880<class_5216.class_5487> noiseData, class_5216 noise) {
			this.noise = noise;
		}

		/** The noise at the point; zero for a noise not bound yet. */
		public double method_42356(double x, double y, double z) {
			return noise == null ? 0.0 : noise.method_27406(x, y, z);
		}
	}
}
