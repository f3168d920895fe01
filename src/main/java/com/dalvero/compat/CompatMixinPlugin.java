/*
 * Gates each compat mixin config on the mod it targets. onLoad takes the mod id from the config's
 * mixin package, and shouldApplyMixin then applies the config's mixins only when that mod is
 * loaded.
 */
package com.dalvero.compat;

import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * The plugin of each other mod's mixin config: its mixins, in {@code com.dalvero.compat.<mod id>.mixin}, apply only
 * when that mod is loaded, so the mod runs without it.
 */
public final class CompatMixinPlugin implements IMixinConfigPlugin {

	/**
	 * Empty until onLoad sets it; shouldApplyMixin reads it.
	 */
	private String modId = "";

	@Override
	public void onLoad(String mixinPackage) {
		String compat = mixinPackage.substring(0, mixinPackage.lastIndexOf('.'));
		// The id is the package segment just before the last one. For example,
		// com.dalvero.compat.create.mixin gives com.dalvero.compat.create, and then create.
		modId = compat.substring(compat.lastIndexOf('.') + 1);
	}

	@Override
	public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
		// The answer depends only on the mod id, so either all mixins of one config apply or none
		// do.
		return FabricLoader.getInstance().isModLoaded(modId);
	}

	@Override
	public String getRefMapperConfig() {
		// Null leaves the refmap to the config itself.
		return null;
	}

	@Override
	public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
	}

	@Override
	public List<String> getMixins() {
		// Null adds no mixins beyond those the config lists.
		return null;
	}

	@Override
	public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
	}

	@Override
	public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
	}
}
