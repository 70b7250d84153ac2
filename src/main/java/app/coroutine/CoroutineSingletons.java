/*
 * Enum of three coroutine state markers; entries wraps values() through d3_2.a.
 */
package app.coroutine;

import H5.d3_2;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private static final x9.a_2 entries = d3_2.a(values());
}
