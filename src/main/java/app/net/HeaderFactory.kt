/*
 * Checks HTTP header names and values one character at a time and builds a k from alternating name
 * and value strings. headersOf copies the input, trims each entry, and passes every pair through
 * validateHeaderName and then validateHeaderValue before handing the trimmed array to k.
 */
package app.net

import ja.k
import ka.b_2

internal object HeaderFactory {
    fun validateHeaderName(name: String) {
        require(name.isNotEmpty()) { "name is empty" }
        // Only visible ASCII from '!' to '~' is allowed, so a space, a tab or any non-ASCII char
        // in a name throws; for "X Y" the space at index 1 fails.
        name.forEachIndexed { index, c ->
            if (c !in '\u0021'..'\u007E') {
                throw IllegalArgumentException(
                    b_2.f(
                        "Unexpected char %#04x at %d in header name: %s",
                        c.code,
                        index,
                        name,
                    ),
                )
            }
        }
    }

    fun validateHeaderValue(
        value: String,
        name: String,
    ) {
        value.forEachIndexed { index, c ->
            if (c != '\t' && (c !in '\u0020'..'\u007E')) {
                throw IllegalArgumentException(
                    buildString {
                        append(b_2.f("Unexpected char %#04x at %d in %s value", c.code, index, name))
                        append(
                            if (b_2.n(name)) {
                                ""
                            } else {
                                ": $value"
                            },
                        )
                    },
                )
            }
        }
    }

    fun headersOf(vararg namesAndValues: String): k {
        // An odd count, such as three strings, would leave the last name without a value.
        require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }

        // Works on a copy so the caller's array is left untouched.
        @Suppress("UNCHECKED_CAST")
        val namesAndValues = namesAndValues.clone() as Array<String>
        // Trimming comes before validation, so leading or trailing spaces and tabs never reach the
        // character checks.
        namesAndValues.forEachIndexed { index, value ->
            require(value != null) { "Headers cannot be null" }
            namesAndValues[index] = value.trim()
        }
        // Even indices hold names and the following index holds the value; the parity check above
        // keeps i + 1 in range.
        for (i in namesAndValues.indices step 2) {
            val name = namesAndValues[i]
            val value = namesAndValues[i + 1]
            validateHeaderName(name)
            validateHeaderValue(value, name)
        }
        return k(namesAndValues)
    }
}
