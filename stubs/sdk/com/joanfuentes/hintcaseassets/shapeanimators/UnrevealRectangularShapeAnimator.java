// Stands in for the HintCase assets' UnrevealRectangularShapeAnimator (not served by Maven Central).
package com.joanfuentes.hintcaseassets.shapeanimators;

import com.joanfuentes.hintcase.ShapeAnimator;

public class UnrevealRectangularShapeAnimator extends ShapeAnimator {
}
