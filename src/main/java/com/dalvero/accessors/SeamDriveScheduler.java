package com.dalvero.accessors;

import net.minecraft.class_2806;
import net.minecraft.class_9761;

/**
 * Lets the server chunk cache be asked to drive a chunk toward a generation stage.
 */
public interface SeamDriveScheduler {

	/** Requests driving {@code lock}'s target toward {@code stage}. */
	void toroidal$requestDrive(class_9761 lock, class_2806 stage);
}
