// Stands in for the HintCase library's ShapeAnimator (not served by Maven Central): the stand-in shows and hides at once.
package com.joanfuentes.hintcase;

public abstract class ShapeAnimator {
}
