/*
 * Formats a Number's fullMsisdn, either prefixing 996 unless it is twelve characters long, or
 * spacing it into groups of three.
 */
@file:JvmName("NumberKt")

package kg.beeline.data.models.personification

val Number.formattedMsisdn: String
    get() {
        return try {
            if (fullMsisdn.length == 12) fullMsisdn else "996$fullMsisdn"
        } catch (e: NullPointerException) {
            "996000"
        }
    }

fun Number.formattedPhone(): StringBuilder {
    val sb = StringBuilder(fullMsisdn)
    // For example, "996555123" becomes "996 555 123"; a step of four skips past each inserted
    // space.
    var i = 3
    while (i < sb.length) {
        sb.insert(i, " ")
        i += 4
    }
    return sb
}
