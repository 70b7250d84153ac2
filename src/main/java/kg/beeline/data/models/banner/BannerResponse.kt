/*
 * Groups a list of banners under one id, with an optional slug and title.
 */
package kg.beeline.data.models.banner

class BannerResponse(
        val id: Long,
        val slug: String?,
        val title: String?,
        val banner: List<Banner>
)
