// Stands in for the HintCase assets' RevealRectangularShapeAnimator (not served by Maven Central).
package com.joanfuentes.hintcaseassets.shapeanimators;

import com.joanfuentes.hintcase.ShapeAnimator;

public class RevealRectangularShapeAnimator extends ShapeAnimator {
}
