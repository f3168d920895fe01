package com.dalvero;

/**
 * The shared priority convention for the event binders the mod registers.
 *
 * <p>Bounds folds run at {@link #FOLD} to rewrite bounds before any consumer reads them; binders that depend on the
 * folded bounds are ordered after it.
 */
public final class BinderOrder {

	/** The priority at which the bounds fold runs. */
	public static final int FOLD = 2_000;

	/**
	 * Holds only the FOLD constant and is never instantiated.
	 */
	private BinderOrder() {}
}
