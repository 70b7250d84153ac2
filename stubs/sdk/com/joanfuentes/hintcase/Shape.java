// Stands in for the HintCase library's Shape (not served by Maven Central): the outline drawn around the target.
package com.joanfuentes.hintcase;

public abstract class Shape {
}
