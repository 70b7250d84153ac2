/*
 * Stores popup banners as JSON rows in popup_banners, each tagged with an msisdn. Writes and reads
 * run on the IO dispatcher.
 */
package kg.beeline.data.database.dao

import androidx.room.RoomDatabase
import kg.beeline.data.database.queryList
import kg.beeline.data.database.roomGson
import kg.beeline.data.database.string
import kg.beeline.data.database.write
import kg.beeline.data.models.banner.BannerWithMsisdn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PopupBannersDao_Impl(private val db: RoomDatabase) : PopupBannersDao {

    override suspend fun clearAndInsert(banners: List<BannerWithMsisdn>, msisdn: String) = withContext(Dispatchers.IO) {
        db.write {
            // Only rows of the msisdn argument are deleted. Each banner is then inserted under its
            // own msisdn field, so a banner whose field differs from the argument is stored under
            // that other value.
            execSQL("DELETE FROM popup_banners WHERE msisdn = ?", arrayOf<Any?>(msisdn))
            banners.forEach {
                execSQL("INSERT INTO popup_banners (msisdn, json) VALUES (?, ?)", arrayOf<Any?>(it.msisdn, roomGson.toJson(it)))
            }
        }
    }

    override suspend fun getPopupBanners(msisdn: String): List<BannerWithMsisdn>? = withContext(Dispatchers.IO) {
        // Returns the list that queryList builds, which is empty when nothing matches.
        db.queryList("SELECT * FROM popup_banners WHERE msisdn = ? ORDER BY id", arrayOf(msisdn)) {
            roomGson.fromJson(it.string("json"), BannerWithMsisdn::class.java)
        }
    }
}
