package com.simibubi.create.content.contraptions.glue;

/** Stand-in for Create's {@code SuperGlueEntity}: only the members this mod calls. */
public class SuperGlueEntity {
}
