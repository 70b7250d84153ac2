package kg.beeline.data.models.auth

/**
 * Both fields default to null, so they may be missing.
 */
data class QuestApplyEntity(
    val status: String? = null,
    val message: String? = null,
)
