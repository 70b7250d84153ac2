/*
 * Holds mutable android_version and qazCode_link strings, both nullable and null by default.
 */
package kg.beeline.data.models

data class QazCodeVersion(
        var android_version:String? = null,
        var qazCode_link: String? = null
)
