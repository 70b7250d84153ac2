/*
 * Lists the tariff's powers whose service codes are in the state's current set, choosing a row
 * type from each power's type string and binding the Yandex and TV rows with the composition's
 * Yandex and Ukmush state. setPowers replaces the list and the composition together, so binds
 * always read the state that came with the list.
 */
package kg.beeline.odp.ui.tariff.details.superpowers.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.tariff.Power
import kg.beeline.odp.ui.tariff.details.PowerComposition
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.view_holder.DelayedPowerVH
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.view_holder.TvPowerVH

/**
 * Shows the tariff's powers whose codes are connected now: Yandex and TV powers with their own
 * actions, the others as plain rows.
 */
class ConnectedPowersRV(private val listener: ConnectedPowersListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val powers = arrayListOf<Power>()
    private var composition: PowerComposition? = null

    /**
     * For example, type "ukmush" gives TV_ITEM, and any unknown or null type gives COMMON_ITEM.
     */
    override fun getItemViewType(position: Int): Int = when (powers[position].type) {
        "yandex" -> YANDEX_ITEM
        "tv", "ukmush" -> TV_ITEM
        else -> COMMON_ITEM
    }

    /**
     * Other types get the same plain row used for delayed powers.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        YANDEX_ITEM -> YandexPowerVH.create(parent)
        TV_ITEM -> TvPowerVH.create(parent)
        else -> DelayedPowerVH.create(parent)
    }

    override fun getItemCount(): Int = powers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is YandexPowerVH -> holder.bind(powers[position], composition?.yandexState, listener)
            is TvPowerVH -> holder.bind(powers[position], composition?.ukmushState?.isTvActivated == true, listener)
            is DelayedPowerVH -> holder.bind(powers[position])
        }
    }

    fun setPowers(composition: PowerComposition) {
        this.composition = composition
        // With no state the set is empty, so no power is listed.
        val current = composition.powersState?.currentSuperPowers.orEmpty()
        notifyItemRangeRemoved(0, powers.size)
        powers.clear()
        powers.addAll(composition.tariff.powers_container?.powers.orEmpty().filter { it.service_code in current })
        notifyItemRangeInserted(0, powers.size)
    }

    companion object {
        const val YANDEX_ITEM = 1
        const val TV_ITEM = 2
        const val COMMON_ITEM = 3
    }
}
