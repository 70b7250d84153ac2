/*
 * Displays business bonuses in a RecyclerView, picking for each row either a loading layout or a
 * layout for its type. setBusinessBonuses stores the latest composition, keeps the bonus content
 * that matches the expected codes (or the current codes when none are expected), moves the first
 * YANDEX entry to the end and replaces the whole list. getItemViewType then checks each row's
 * service code against the composition's current bonuses: rows whose code is not current get the
 * loading view, and the rest map by type to Yandex, icons or common holders. onBindViewHolder
 * picks the bind call by holder class, and only the Yandex holder also gets the composition's
 * Yandex state and the listener.
 */
package kg.beeline.odp.ui.tariff.businessbonus.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.business_bonus.BusinessBonusContent
import kg.beeline.data.models.business_bonus.BusinessBonusType
import kg.beeline.odp.ui.tariff.details.BusinessBonusStateComposition

class ConnectedBusinessBonusRV(private val listener: ConnectedBusinessBonusListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows in display order; setBusinessBonuses replaces them all at once.
     */
    private val bonuses = arrayListOf<BusinessBonusContent>()
    /**
     * Read both for view types and for the Yandex bind; while null, every row counts as not
     * connected and shows as loading.
     */
    private var composition: BusinessBonusStateComposition? = null

    override fun getItemViewType(position: Int): Int {
        // The type is looked up again by its name; any failure falls back to COMMON.
        val type = try {
            BusinessBonusType.valueOf(bonuses[position].type.name)
        } catch (e: Throwable) {
            BusinessBonusType.COMMON
        }
        // A null service code is swapped for a fixed placeholder so the lookup can still run.
        val serviceCode = bonuses[position].serviceCode ?: "undefined"
        // A code missing from the current bonuses gives LOADING_ITEM whatever the type; e.g.
        // expected [A, B] with current [A] shows A by its type and B as loading.
        return if (!isBonusConnected(serviceCode)) {
            LOADING_ITEM
        } else when (type) {
            BusinessBonusType.YANDEX -> YANDEX_ITEM
            BusinessBonusType.ICONS -> ICONS_ITEM
            else -> COMMON_ITEM
        }
    }

    /**
     * True only when a composition with a state is set and its current bonuses hold an equal code.
     */
    private fun isBonusConnected(serviceCode: String): Boolean {
        return composition?.businessBonusState?.currentBonuses?.any {
            it == serviceCode
        } ?: false
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = when (viewType) {
        COMMON_ITEM -> CommonBusinessBonusVH.create(parent)
        YANDEX_ITEM -> YandexBusinessBonusVH.create(parent)
        ICONS_ITEM -> IconsBusinessBonusVH.create(parent)
        LOADING_ITEM -> LoadingBusinessBonusVH.create(parent)
        else -> CommonBusinessBonusVH.create(parent)
    }

    override fun getItemCount(): Int = bonuses.size

    /**
     * The holder-class checks must match the holders made in onCreateViewHolder; a holder of any
     * other class is not bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is YandexBusinessBonusVH) holder.bind(
            bonuses[position],
            composition?.yandexState,
            listener
        )
        else if (holder is IconsBusinessBonusVH) holder.bind(bonuses[position])
        else if (holder is CommonBusinessBonusVH) holder.bind(bonuses[position])
        else if (holder is LoadingBusinessBonusVH) holder.bind(bonuses[position])
    }

    fun setBusinessBonuses(composition: BusinessBonusStateComposition) {
        // Stored before the early returns, so later binds use the new state even when the list is
        // kept.
        this.composition = composition
        val state = composition.businessBonusState
        // With no state, or with neither current nor expected codes, the shown list stays as it
        // was.
        if (state == null || state.currentBonuses.isEmpty() && state.expectedBonuses.isEmpty()) return
        val bonusesContent = composition.bonusContent ?: return

        // Expected codes win; current codes are used only when nothing is expected.
        val filteredCodes = state.expectedBonuses.ifEmpty {
            state.currentBonuses
        }

        val bonusesList = bonusesContent.filter { content ->
            filteredCodes.any {
                content.serviceCode.equals(it)
            }
        }.toMutableList()

        // Only the first YANDEX entry moves to the end; e.g. [Y, C1, C2] becomes [C1, C2, Y].
        bonusesList.firstOrNull {
            it.type == BusinessBonusType.YANDEX
        }?.let {
            bonusesList.remove(it)
            bonusesList.add(bonusesList.size, it)
        }

        // All old rows are reported removed and all new rows inserted, so every row is bound
        // again.
        notifyItemRangeRemoved(0, this.bonuses.size)
        this.bonuses.clear()
        this.bonuses.addAll(bonusesList)
        notifyItemRangeInserted(0, this.bonuses.size)
    }

    /**
     * View type ids returned by getItemViewType and read by onCreateViewHolder; each must stay
     * distinct.
     */
    companion object {
        const val ICONS_ITEM = 1
        const val YANDEX_ITEM = 2
        const val COMMON_ITEM = 4
        const val LOADING_ITEM = 5
    }
}
