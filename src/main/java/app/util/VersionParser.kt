/*
 * Parses strings like 1.2.3 or 1.2.3-rc into a Version, and returns null for anything else.
 */
package app.util

import app.version.Version
import java.util.regex.Pattern

object VersionParser {
    @JvmStatic
    fun parseVersion(str: String?): Version? {
        val matcher =
            Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(str.orEmpty())
        if (!matcher.matches()) return null
        val major = matcher.group(1)?.toInt() ?: return null
        val minor = matcher.group(2)?.toInt() ?: return null
        val patch = matcher.group(3)?.toInt() ?: return null
        val description = if (matcher.group(4) != null) matcher.group(4) else ""
        return Version(description, major, minor, patch)
    }
}
