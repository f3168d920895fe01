package com.simibubi.create.content.equipment.sandPaper;

/** Stand-in for Create's {@code SandPaperItem}: only the members this mod calls. */
public class SandPaperItem {
}
