package uz.myid.beelinekg.sdk

import java.util.Calendar
import uz.myid.beelinekg.sdk.capture.BeelinePassportResult

/**
 * Reads the machine-readable zone of an identity document (ICAO 9303) out of recognised text:
 * TD1 (ID cards, three lines of 30) and TD3 (passports, two lines of 44). A zone whose check
 * digits do not match is not accepted. Dates come out as dd.MM.yyyy.
 */
object MrzReader {

    fun td1(text: String?): BeelinePassportResult? {
        val l = lines(text).windowed(3).firstOrNull { w -> w.all { it.length == 30 } } ?: return null
        if (!checked(l[0], 5, 14) || !checked(l[1], 0, 6) || !checked(l[1], 8, 14)) return null
        return result(l, l[0].substring(15, 30), l[0].substring(5, 14), l[2], l[1].substring(0, 6), l[1].substring(8, 14), l[1].substring(15, 18))
    }

    fun td3(text: String?): BeelinePassportResult? {
        val l = lines(text).windowed(2).firstOrNull { w -> w.all { it.length == 44 } } ?: return null
        if (!checked(l[1], 0, 9) || !checked(l[1], 13, 19) || !checked(l[1], 21, 27)) return null
        return result(l, l[1].substring(28, 42), l[1].substring(0, 9), l[0].substring(5), l[1].substring(13, 19), l[1].substring(21, 27), l[1].substring(10, 13))
    }

    private fun lines(text: String?) =
        text.orEmpty().lines().map { it.replace(" ", "").uppercase() }.filter { it.matches(Regex("[A-Z0-9<]+")) }

    private fun result(mrz: List<String>, pin: String, doc: String, names: String, birth: String, expiry: String, country: String): BeelinePassportResult {
        val name = names.trimEnd('<').split("<<", limit = 2)
        return BeelinePassportResult(
            pinfl = pin.replace('<', ' ').trim(),
            document = doc.replace('<', ' ').trim(),
            lastName = name[0].replace('<', ' ').trim(),
            firstName = name.getOrElse(1) { "" }.replace('<', ' ').trim(),
            birthDate = date(birth, false),
            expiryDate = date(expiry, true),
            countryCode = country.replace('<', ' ').trim(),
            mrz = mrz.joinToString("\n")
        )
    }

    /** A two-digit birth year after this year's belongs to the last century; expiry years don't. */
    private fun date(yymmdd: String, expiry: Boolean): String {
        val yy = yymmdd.substring(0, 2).toIntOrNull() ?: return ""
        val century = if (!expiry && yy > Calendar.getInstance().get(Calendar.YEAR) % 100) 1900 else 2000
        return "${yymmdd.substring(4, 6)}.${yymmdd.substring(2, 4)}.${century + yy}"
    }

    private fun checked(line: String, from: Int, to: Int): Boolean {
        val weights = intArrayOf(7, 3, 1)
        val sum = line.substring(from, to).withIndex().sumOf { (i, c) ->
            weights[i % 3] * when (c) {
                in '0'..'9' -> c - '0'
                in 'A'..'Z' -> c - 'A' + 10
                else -> 0
            }
        }
        return line[to] == '0' + sum % 10
    }
}
