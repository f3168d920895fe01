package com.dalvero.accessors;

/**
 * Funnel for rebinding a displaced keyed block entity after it is folded.
 */
public interface SeamKeyedBlockEntity {

	/** Rebinds this entity's key. */
	void toroidal$rekey();
}
