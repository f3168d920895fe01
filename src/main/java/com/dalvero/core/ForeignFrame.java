package com.dalvero.core;

/** A copy of a level's content that something other than its own shape placed, carried by {@code transformation}. */
public record ForeignFrame(DeckTransformation transformation) {
}
