package com.llamalad7.mixinextras.injector.wrapmethod;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for MixinExtras' {@code @WrapMethod} as the game's loader ships it, with the {@code order} the mod's
 * wrappers name. The 0.5.0 release that Maven Central serves lacks {@code order}; its other members are the same.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface WrapMethod {
	String[] method();

	boolean remap() default true;

	int require() default -1;

	int expect() default 1;

	int allow() default -1;

	int order() default 1000;
}
