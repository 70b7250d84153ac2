/*
 * Provides range helpers: step validation, clamping for floats and ints, stepped progressions, and
 * half-open int ranges.
 */
package app.bridge

/**
 * Throws IllegalArgumentException naming the step when the caller's positivity check is false.
 */
fun checkStep(isPositive: Boolean, step: Number): Unit {
    if (!isPositive) {
        throw IllegalArgumentException("Step must be positive, was: " + step + ".")
    }
}

fun coerceInFloat(value: Float, minimum: Float, maximum: Float): Float {
    // An inverted range throws; an equal minimum and maximum always returns that bound.
    if (minimum > maximum) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".")
    }
    if (value < minimum) {
        return minimum
    }
    return if (value > maximum) maximum else value
}

fun coerceInInt(value: Int, minimum: Int, maximum: Int): Int {
    if (minimum > maximum) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".")
    }
    if (value < minimum) {
        return minimum
    }
    return if (value > maximum) maximum else value
}

/**
 * Example: 1..10 with step 3 gives 1, 4, 7, 10, keeping the range's direction.
 */
fun withStep(range: IntRange, step: Int): IntProgression {
    checkStep(step > 0, step)
    val first = range.first
    val last = range.last
    val rangeStep = range.step
    return IntProgression.fromClosedRange(first, last, if (rangeStep > 0) step else -step)
}

fun rangeUntil(start: Int, endExclusive: Int): IntRange {
    // Int.MIN_VALUE is special-cased because subtracting 1 would overflow; otherwise, for example,
    // (0, 5) becomes 0..4.
    return if (endExclusive <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(start, endExclusive - 1)
}
