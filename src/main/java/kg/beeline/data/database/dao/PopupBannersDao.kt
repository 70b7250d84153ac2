/*
 * Declares per-subscriber storage of popup banners: replacing one msisdn's banners, and reading
 * them back.
 */
package kg.beeline.data.database.dao

import kg.beeline.data.models.banner.BannerWithMsisdn

interface PopupBannersDao {
    /** Replaces the subscriber's stored banners. */
    suspend fun clearAndInsert(banners: List<BannerWithMsisdn>, msisdn: String)

    suspend fun getPopupBanners(msisdn: String): List<BannerWithMsisdn>?
}
