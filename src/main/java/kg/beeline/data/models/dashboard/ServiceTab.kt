/*
 * Holds one tab with an id, the titles title_ru and title_ky, and display_order.
 */
package kg.beeline.data.models.dashboard

class ServiceTab (
    val id: Long,
    val title_ru: String,
    val title_ky: String,
    val display_order: Int
)
