package net.minecraft;

/** Stand-in for the game's {@code ColumnPos}: a block column. */
public record class_2265(int comp_638, int comp_639) {}
