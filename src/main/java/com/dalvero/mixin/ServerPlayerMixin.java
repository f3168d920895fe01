/*
 * Gives the server player a seam travel record that is created lazily, saved and loaded under one
 * data key, and copied to the new player object on respawn. Respawn positions and hurt directions
 * are folded through the seam, the world shape is resent after a dimension change, client anchors
 * refresh and travel is sampled after each player tick, and a view-distance change re-tracks
 * entities.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalIntRef;
import com.dalvero.accessors.SeamTravelHolder;
import com.dalvero.accessors.TrackedEntityRefresher;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.level.SeamRespawnData;
import com.dalvero.engine.net.ClientAnchorSync;
import com.dalvero.engine.net.WorldShapeSync;
import com.dalvero.engine.seam.SeamAim;
import com.dalvero.engine.seam.circumnavigation.CircumnavigationTracker;
import com.dalvero.engine.seam.circumnavigation.SeamTravel;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_5454;
import net.minecraft.class_8791;
import net.minecraft.server.MinecraftServer;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public class ServerPlayerMixin implements SeamTravelHolder {
	/**
	 * Data key for the travel record; the read and write hooks below share it.
	 */
	@Unique private static final String TRAVEL_KEY = "toroidal_world:travel";

	@Unique private SeamTravel toroidal$travel;

	@Override
	public SeamTravel toroidal$travel() {
		// Created on first access, so callers going through this accessor never see null, even
		// before any data is loaded.
		if (toroidal$travel == null) {
			toroidal$travel = new SeamTravel();
		}
		return toroidal$travel;
	}

	@Inject(method = "method_5749", at = @At("TAIL"))
	private void toroidal$readTravel(class_2487 tag, CallbackInfo ci) {
		class_2520 travelTag = tag.method_10580(TRAVEL_KEY);
		// A missing key leaves the current record as is; a parse failure also does, since an empty
		// result skips copyFrom.
		if (travelTag != null) {
			SeamTravel.CODEC.parse(class_2509.field_11560, travelTag)
				.result()
				.ifPresent(toroidal$travel()::copyFrom);
		}
	}

	@Inject(method = "method_5652", at = @At("TAIL"))
	private void toroidal$writeTravel(class_2487 tag, CallbackInfo ci) {
		// Calling the accessor here creates an empty record if none existed, so a record is
		// encoded even for a player who never travelled; an encode failure writes nothing.
		SeamTravel.CODEC.encodeStart(class_2509.field_11560, toroidal$travel())
			.result()
			.ifPresent(value -> tag.method_10566(TRAVEL_KEY, value));
	}

	@Inject(method = "method_14203", at = @At("TAIL"))
	private void toroidal$carryTravelThroughRespawn(
		class_3222 oldPlayer, boolean conqueredEnd, CallbackInfo ci
	) {
		// Copies the old player's record into this one whether or not conqueredEnd is set.
		toroidal$travel().copyFrom(((SeamTravelHolder) oldPlayer).toroidal$travel());
	}

	// Store the respawn position folded inside the bounds of its dimension.
	@ModifyVariable(method = "method_26284(Lnet/minecraft/class_5321;Lnet/minecraft/class_2338;FZZ)V", at = @At("HEAD"), argsOnly = true)
	private @Nullable class_2338 toroidal$storeRespawnInsideBounds(
		@Nullable class_2338 respawnPos,
		@Local(argsOnly = true) class_5321<class_1937> respawnDimension
	) {
		if (respawnPos == null) {
			return null;
		}
		MinecraftServer server = ((class_3222) (Object) this).method_5682();
		class_3218 level = server == null ? null : server.method_3847(respawnDimension);
		// Without a server or a loaded level for that dimension there are no bounds to fold into,
		// so the position is kept.
		if (level == null) {
			return respawnPos;
		}
		return SeamRespawnData.insideBounds(level, respawnPos);
	}

	// Fold the hurt direction through the seam, one axis at a time.
	@ModifyVariable(method = "method_48761", at = @At("HEAD"), ordinal = 0, argsOnly = true)
	private double toroidal$hurtDirX(double xd) {
		// Ordinal 0 is the first double argument, the X component; ordinal 1 below is the Z
		// component, and Y is left alone.
		return SeamAim.foldX((class_3222) (Object) this, xd);
	}
	@ModifyVariable(method = "method_48761", at = @At("HEAD"), ordinal = 1, argsOnly = true)
	private double toroidal$hurtDirZ(double zd) {
		return SeamAim.foldZ((class_3222) (Object) this, zd);
	}

	// Resend the world shape after a dimension change.
	@Inject(method = "method_5731(Lnet/minecraft/class_5454;)Lnet/minecraft/class_1297;", at = @At("TAIL"))
	private void toroidal$sendBoundsOnDimensionChange(class_5454 transition, CallbackInfoReturnable<@Nullable class_1297> cir) {
		WorldShapeSync.sendTo((class_3222) (Object) this);
	}

	/**
	 * Hooks right after the player's entity tick call, so anchors are refreshed for the position
	 * that tick produced.
	 */
	@Inject(
		method = "method_14226",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_5773()V", shift = At.Shift.AFTER)
	)
	private void toroidal$refreshClientAnchors(CallbackInfo ci) {
		ClientAnchorSync.refresh((class_3222) (Object) this);
	}

	/**
	 * Record seam travel after the player ticks.
	 */
	@Inject(
		method = "method_14226",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_5773()V", shift = At.Shift.AFTER)
	)
	private void toroidal$sampleTravel(CallbackInfo ci) {
		CircumnavigationTracker.sample((class_3222) (Object) this);
	}

	// When the requested view distance changes, refresh which entities the
	// player tracks across the seam.
	@Inject(
		method = "method_14213",
		at = @At("HEAD")
	)
	private void toroidal$captureRequestedViewDistance(class_8791 information, CallbackInfo ci,
													   @Share("oldViewDistance") LocalIntRef oldViewDistance) {
		// Stores the value before the update in a local shared with the TAIL injector, which
		// compares it against the value afterwards.
		oldViewDistance.set(((class_3222) (Object) this).method_52371());
	}

	@Inject(
		method = "method_14213",
		at = @At("TAIL")
	)
	private void toroidal$refreshTrackingOnViewChange(class_8791 information, CallbackInfo ci,
													  @Share("oldViewDistance") LocalIntRef oldViewDistance) {
		class_3222 player = (class_3222) (Object) this;
		// Skips players without a connection and updates that leave the view distance unchanged.
		if (player.field_13987 == null || oldViewDistance.get() == player.method_52371()) {
			return;
		}
		WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(player.method_37908());
		// Levels without a wrapped transformer have no seam to track across.
		if (transformer == null) {
			return;
		}
		// The field reached through the level's chunk source is cast to the refresher interface to
		// re-run tracking for this player.
		TrackedEntityRefresher refresher = (TrackedEntityRefresher) player.method_51469().method_14178().field_17254;
		refresher.toroidal$refreshTrackedEntities(player);
	}

	@WrapMethod(method = "method_26287")
	private boolean toroidal$bedReachThroughSeam(
		class_2338 bedBlockPos, Operation<Boolean> original
	) {
		class_3222 player = (class_3222) (Object) this;
		WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(player.method_37908());
		if (transformer == null) {
			return original.call(bedBlockPos);
		}
		// Passes the copy of the bed nearest the player's block position, so reach is judged
		// across the seam instead of to the raw position.
		return original.call(transformer.nearestCopy(player.method_24515(), bedBlockPos));
	}
}
