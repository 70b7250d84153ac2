package kg.beeline.data.models

/**
 * The Android package name of a partner app.
 */
data class AndroidPackage(
    val name: String
)
