package com.dalvero.engine.gen;

import net.minecraft.class_2806;
import net.minecraft.class_9761;

/** A chunk holder that a generation step across the seam waits on, and the status it must be driven to. */
public record SeamDriveRequest(class_9761 holder, class_2806 status) {
}
