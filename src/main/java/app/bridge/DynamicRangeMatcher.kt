package app.bridge

import G3.s_2
import L.C_2

/**
 * Checks whether [dynamicRangeToTest] can be satisfied by one of the
 * [fullySpecifiedDynamicRanges]:
 *   - a fully specified range must be contained in the set
 *   - otherwise an encoding of 0 matches any candidate encoding, other encodings match exactly
 *   - a bit depth of 0 matches any candidate, 2 matches any candidate bit depth other than 1,
 *     other bit depths match exactly
 */
object DynamicRangeMatcher {
    fun matchesAnyDynamicRange(
        dynamicRangeToTest: C_2,
        fullySpecifiedDynamicRanges: Set<C_2>,
    ): Boolean {
        // A fully specified range needs an exact member of the set. The wildcard rules below apply
        // only otherwise.
        return if (dynamicRangeToTest.b()) {
            fullySpecifiedDynamicRanges.contains(dynamicRangeToTest)
        } else {
            fullySpecifiedDynamicRanges
                .firstOrNull { candidateDynamicRange ->
                    s_2.g(
                        "Fully specified range is not actually fully specified.",
                        candidateDynamicRange.b()
                    )
                    // Encoding 0 is a wildcard. Any other encoding must equal the candidate's.
                    if (dynamicRangeToTest.b != 0 && dynamicRangeToTest.b != candidateDynamicRange.b) {
                        return@firstOrNull false
                    }

                    s_2.g(
                        "Fully specified range is not actually fully specified.",
                        candidateDynamicRange.b()
                    )
                    val bitDepthToMatch = dynamicRangeToTest.a
                    // Bit depth 0 accepts any candidate whose encoding already matched.
                    if (bitDepthToMatch == 0) {
                        return@firstOrNull true
                    }
                    val candidateBitDepth =
                        candidateDynamicRange.a
                    // && binds tighter than ||. Depth 2 accepts any candidate depth but 1, so a
                    // candidate of 10 matches. Other depths need equality, so 8 matches only 8.
                    return@firstOrNull bitDepthToMatch == 2 && candidateBitDepth != 1 || bitDepthToMatch == candidateBitDepth
                } != null
        }
    }
}
