/*
 * Loads tariffs, offers and tabs through the repository, links each offer to the tariff with the
 * same service code, and groups tariffs under the tabs they list, publishing the result as
 * LiveData. Popup banners are fetched a second later. Loading is set true before the fetches and
 * cleared in finally. A ServerException becomes a notification error event. The display language
 * comes from shared preferences.
 */
package kg.beeline.odp.ui.tariff.list

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.TabWithTariffsComposition
import kg.beeline.data.models.banner.Banner
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.data.repo.TariffsRepoImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TariffsVM(
    private val tariffsRepo: TariffsRepoImpl,
    private val prefs: SharedPreferences
) : BaseVM() {

    private val _tabs = MutableLiveData<List<TabWithTariffsComposition>>()
    val tabs: LiveData<List<TabWithTariffsComposition>>
        get() = _tabs

    private val _popupBanners = MutableLiveData<List<Banner>>()
    val popupBanners: LiveData<List<Banner>> get() = _popupBanners

    fun fetchTabsAndTariffs() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val tariffs = tariffsRepo.fetchTariffs()
                val offers = tariffsRepo.fetchOffers()
                //  map tariffs to skus from offers
                val skus = offers.map { offer ->
                    offer.serviceCode
                }
                // ids lines up index by index with skus because both map the same offers list,
                // which ids[index] below relies on.
                val ids = offers.map { offer ->
                    offer.offer_id
                }
                // Only the first tariff with a matching service code takes the offer. Setting
                // display_order to -1 sorts matched tariffs ahead of unmatched ones.
                skus.forEachIndexed { index, sku ->
                    val selfTariff = tariffs.firstOrNull { tariff ->
                        tariff.serviceCode == sku
                    }
                    selfTariff?.apply {
                        offerId = ids[index]
                        display_order = -1
                    }
                }
                val tabs = tariffsRepo.fetchTariffsTabs()
                // Tabs with no id are dropped, and a tariff that lists several tabs appears under
                // each of them.
                val tabsWithTariffs = tabs.mapNotNull { tab ->
                    val tabId = tab.id ?: return@mapNotNull null
                    val tariffsForTab = tariffs.filter { tariff ->
                        tariff.tariff_tabs?.map { it.id }?.contains(tabId) ?: false
                    }
                    TabWithTariffsComposition(
                        tab,
                        ArrayList<Tariff>().apply {
                            // A null display_order sorts as 999, so orders -1, 2 and null come out
                            // in that order.
                            addAll(tariffsForTab.sortedBy { it.display_order ?: 999 })
                        }
                    )
                }
                _tabs.value = tabsWithTariffs
                // Banners are published one second after the tabs, while loading is still true.
                delay(1000)
                // fetch popup banners
                _popupBanners.value = tariffsRepo.fetchPopupBanners()
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    val lang: String get() {
        // Returns "ru" when no language has been stored.
        return  prefs.getString("initial_lang", "ru")!!
    }

}
