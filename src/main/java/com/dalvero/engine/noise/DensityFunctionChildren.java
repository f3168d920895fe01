/*
 * Lists the immediate child functions of one density-function node by matching its concrete record
 * type and reading the components that hold sub-functions. Each call builds a new mutable list in
 * component order, which may be empty. It never looks past one level, so a caller walks deeper by
 * calling again on each child. A null node makes the pattern switch throw NullPointerException.
 */
package com.dalvero.engine.noise;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_6910;
import net.minecraft.class_6916;

/**
 * Enumerates a density-function node's direct child functions. Nodes of an unlisted shape are
 * treated as having no children; holder references are only followed when bound.
 */
public final class DensityFunctionChildren {
    /** The direct children of {@code node}. */
    public static List<class_6910> of(class_6910 node) {
        List<class_6910> children = new ArrayList<>();
        switch (node) {
            case class_6916.class_7052 marked -> children.add(marked.comp_469());
            case class_6916.class_7055 two -> {
                children.add(two.comp_375());
                children.add(two.comp_376());
            }
            case class_6916.class_6932 pure -> children.add(pure.comp_380());
            case class_6916.class_6943 contextual -> children.add(contextual.comp_379());
            case class_6916.class_6933 choice -> {
                children.add(choice.comp_390());
                children.add(choice.comp_393());
                children.add(choice.comp_394());
            }
            case class_6916.class_6940 shifted -> {
                children.add(shifted.comp_396());
                children.add(shifted.comp_397());
                children.add(shifted.comp_398());
            }
            case class_6916.class_7051 holder -> {
                // A holder adds its value only when this check passes; otherwise it adds nothing.
                if (holder.comp_468().method_40227()) {
                    children.add(holder.comp_468().comp_349());
                }
            }
            // The mapper is used only to visit each spline coordinate. It hands every coordinate
            // back unchanged and drops the rebuilt spline, adding each holder's value that passes
            // the check.
            case class_6916.class_7076 spline -> spline.comp_526().method_41187(coordinate -> {
                if (coordinate.comp_536().method_40227()) {
                    children.add(coordinate.comp_536().comp_349());
                }
                return coordinate;
            });
            default -> {
                // Other nodes contribute no children
            }
        }
        return children;
    }

    private DensityFunctionChildren() {
    }
}
