/*
 * Adds a field to the per-recipient info record built when a game event is dispatched, holding the
 * recipient position passed to its constructor, and exposes it through RecipientPositionHolder. In
 * the code shown, the field is written in one place only, at the end of construction.
 */
package com.dalvero.mixin;

import com.dalvero.accessors.RecipientPositionHolder;

import net.minecraft.class_243;
import net.minecraft.class_5712;
import net.minecraft.class_5714;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The info container for one receiving listener. This keeps the listener's absolute
 * position next to it, so it can be read back later.
 */
@Mixin(targets = "net/minecraft/class_5712$class_7447")
public class GameEventListenerInfoMixin implements RecipientPositionHolder {

    @Unique
    private class_243 toroidal$recipientPos;

    /**
     * Injected at RETURN, so the field is written after the target constructor has finished. The
     * parameter list follows the constructor's, in order, before the CallbackInfo, as the injector
     * requires.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void toroidal$keepRecipientPos(class_6880<class_5712> gameEvent, class_243 source,
                                           class_5712.class_7397 context, class_5714 recipient,
                                           class_243 recipientPos, CallbackInfo ci) {
        toroidal$recipientPos = recipientPos;
    }

    @Override
    public class_243 toroidal$recipientPos() {
        return toroidal$recipientPos;
    }
}
