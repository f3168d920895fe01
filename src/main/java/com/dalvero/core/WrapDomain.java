/*
 * Performs the modular arithmetic of a single axis. It maps an int or a double coordinate to the
 * canonical range, to a range that starts at any other point, or to the copy nearest a reference
 * point. Every method tests loops() first and returns its input unchanged on an open axis, so a
 * zero width never reaches a division or a modulo. Math.floorMod backs the int overloads, and the
 * private floorMod backs the double ones, so negative offsets always land in [0, width).
 */
package com.dalvero.core;

/**
 * The wrap arithmetic of one axis in one unit (blocks or chunks): coordinates repeat every {@code width} units from
 * {@code min}. A width of zero is an open axis, on which every operation is the identity.
 */
public record WrapDomain(int min, int width) {

	/** An axis that does not loop. */
	public static final WrapDomain OPEN = new WrapDomain(0, 0);

	/** True when this axis loops. */
	public boolean loops() {
		return width > 0;
	}

	/** The canonical copy of {@code coord}, in {@code [min, min + width)}. */
	public int wrap(int coord) {
		return wrapFrom(min, coord);
	}

	/** The canonical copy of {@code coord}, in {@code [min, min + width)}. */
	public double wrap(double coord) {
		// Shifting by min before the modulo and back after it lets the canonical range start
		// anywhere, including at negative coordinates.
		return loops() ? min + floorMod(coord - min) : coord;
	}

	/** The copy of {@code coord} in the frame that starts at {@code frameMin}: {@code [frameMin, frameMin + width)}. */
	public int wrapFrom(int frameMin, int coord) {
		// Math.floorMod keeps the offset non-negative for coordinates below frameMin: with
		// frameMin 0 and width 10, coord -3 gives 7.
		return loops() ? frameMin + Math.floorMod(coord - frameMin, width) : coord;
	}

	/** True when {@code coord} lies outside the canonical range of a looping axis. */
	public boolean isOver(int coord) {
		return loops() && (coord < min || coord >= min + width);
	}

	/** True when {@code coord} lies outside the canonical range of a looping axis. */
	public boolean isOver(double coord) {
		return loops() && (coord < min || coord >= min + width);
	}

	/**
	 * The copy of {@code coord} nearest {@code center}. The copy is taken within {@code [center - width / 2,
	 * center + width / 2)}, so of two equally near copies the lower one wins.
	 */
	public int unwrapAround(int center, int coord) {
		if (!loops()) return coord;
		int half = width / 2;
		// Example: width 10, center 3, coord 12 gives half 5 and floorMod(14, 10) = 4, so the
		// result is 3 - 5 + 4 = 2, which is the copy of 12 nearest 3.
		return center - half + Math.floorMod(coord - center + half, width);
	}

	/** The copy of {@code coord} nearest {@code center}, the lower one of two equally near copies. */
	public double unwrapAround(double center, double coord) {
		if (!loops()) return coord;
		double half = width / 2.0;
		// An odd width gives a fractional half here, which keeps the window centred; the int
		// overload uses integer division instead.
		return center - half + floorMod(coord - center + half);
	}

	/** The shortest signed distance from {@code from} to any copy of {@code to}. */
	public double delta(double from, double to) {
		return unwrapAround(from, to) - from;
	}

	/** How many steps of {@code step} units it takes to cross the whole axis once; unbounded on an open axis. */
	public int stepsToCoverTheWorld(int step) {
		// ceilDiv rounds up, so a partial last step still counts: width 10 and step 4 give 3.
		return loops() ? Math.ceilDiv(width, step) : Integer.MAX_VALUE;
	}

	/** {@code value} modulo the width, in {@code [0, width)} also for negative values. */
	private double floorMod(double value) {
		// Example: width 10 and value -3 give floor(-0.3) = -1, so -3 - (-10) = 7.
		double mod = value - Math.floor(value / width) * width;
		// Rounding can land a tiny negative value exactly on the width.
		return mod >= width ? 0 : mod;
	}
}
