package com.dalvero.mixin;

import net.minecraft.class_2540;
import net.minecraft.class_5895;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Access to the border-center packet's buffer write and buffer constructor.
 */
@Mixin(class_5895.class)
public interface SetBorderCenterPacketAccessor {
	@Invoker("method_55915")
	void toroidal$write(class_2540 buf);

	/**
	 * Targets the constructor that reads the packet from a buffer. The static body below never
	 * executes.
	 */
	@Invoker("<init>")
	static class_5895 toroidal$create(class_2540 input) {
		throw new AssertionError(); // Replaced by Mixin
	}
}
