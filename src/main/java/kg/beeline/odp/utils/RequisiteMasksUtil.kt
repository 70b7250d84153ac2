/*
 * Converts a mask of '#' digit slots and '*' character slots into a bracketed mask format, and
 * builds a key listener that accepts digits, space and the mask's literal characters.
 */
package kg.beeline.odp.utils

import android.text.method.DigitsKeyListener
import android.text.method.KeyListener

object RequisiteMasksUtil {
    // Wraps literal parts in {}, turns '#' runs into [000...] and '*' runs into [___...]
    fun convert(mask: String): String {
        val m1 = mask.replace("([^*#]+)".toRegex()) { "{" + it.groupValues[0] + "}" }
        // For "+996 ###-##" this gives "{+996 }[000]{-}[00]"; braced literals hold no '#' or '*',
        // so these later passes leave them alone.
        val m2 = m1.replace("(#+)".toRegex()) { "[" + numbers(it.groupValues[0].length) + "]" }
        return m2.replace("(\\*+)".toRegex()) { "[" + chars(it.groupValues[0].length) + "]" }
    }

    fun hasOnlyNumbers(mask: String) : Boolean {
        return mask.contains("#") && !mask.contains("*")
    }

    fun numbers(length: Int) = "0".repeat(length)
    fun chars(length: Int) = "_".repeat(length)

    fun getDigitsForMask(mask: String) : KeyListener {
        val charsInMask = mask.toCharArray().filter { it != '*' && it != '#'}.toCharArray().joinToString(separator = "")
        return DigitsKeyListener.getInstance("0123456789 $charsInMask")
    }
}
