/*
 * Holds one suggestion entry. Every property is a nullable var with a default, so an instance can
 * be built with no arguments and filled in afterwards.
 */
package kg.beeline.data.models.happyday

data class HappyDaySuggestionsModel(
        var id: Int? = null,
        var title: String? = null,
        var label: String? = null,
        var createdAt: String? = null,
        var updatedAt: String? = null,
        var language: String? = null,
        var isActive: String? = null,
        var url: String? = null,
        var type: String? = null,
        var displayOrder: String? = null,
        var offerId: String? = null,
        var icon: HappyDaySuggestionsIcon? = HappyDaySuggestionsIcon()
)
