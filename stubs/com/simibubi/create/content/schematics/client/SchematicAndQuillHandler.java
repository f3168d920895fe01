package com.simibubi.create.content.schematics.client;

/** Stand-in for Create's {@code SchematicAndQuillHandler}: only the members this mod calls. */
public class SchematicAndQuillHandler {
}
