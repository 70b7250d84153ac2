/*
 * Holds a mutable record of an id, title, Lang, desc, body and createdAt/updatedAt strings. Every
 * field is nullable and defaults to null.
 */
package kg.beeline.data.models.beeline_birthday

data class BeelineBirthdayGiftInfo(
        var id: Int? = null,
        var title: String? = null,
        var createdAt: String? = null,
        var updatedAt: String? = null,
        var Lang: String? = null,
        var desc: String? = null,
        var body: String? = null

)
