/*
 * Loads the personification tariffs in the language kept in shared preferences and returns the
 * service's result as is, null included.
 */
package kg.beeline.data.repo

import kg.beeline.data.api.StrapiService
import kg.beeline.data.common.base.BaseRepository
import kg.beeline.data.models.personification.TariffDTO
import kg.beeline.data.utils.SharePrefs

class SelectTariffRepo(
  private val strapiService: StrapiService,
  private val prefs: SharePrefs
) : BaseRepository() {


  suspend fun getTariffs(): List<TariffDTO>? {
    return strapiService.personificationTariffs(prefs.lang)
  }



}
