// Stands in for the HintCase library's RectangularShape (not served by Maven Central).
package com.joanfuentes.hintcase;

public class RectangularShape extends Shape {
}
