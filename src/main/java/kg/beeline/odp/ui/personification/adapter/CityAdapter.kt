/*
 * Shows cities and regions together in one list, choosing each row's view type from the item's
 * runtime class. Both types inflate the same single-item layout and show name(lang); they differ
 * only in which listener a tap calls. refresh sets the items and language together before one full
 * redraw, so the rows are bound with the new language.
 */
package kg.beeline.odp.ui.personification.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.personification.CitiesDTO
import kg.beeline.data.models.personification.RegionDTO
import kg.beeline.data.models.personification.name
import kg.beeline.odp.databinding.ItBsSingleItemBinding

class CityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var citiesClickListener: ((CitiesDTO) -> Unit)? = null
    private var regionClickListener: ((RegionDTO) -> Unit)? = null
    /**
     * Only CitiesDTO and RegionDTO items can be bound: anything else is typed REGION and must pass
     * the RegionDTO cast in onBindViewHolder.
     */
    private var list: List<Any> = listOf()
    /**
     * Read at bind time, so a new language shows only after refresh redraws the rows.
     */
    private var lang: String = ""

    companion object {
        const val CITY = 0
        const val REGION = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // For a list of [city, region] the types are 0 and 1, giving a CityVH and a RegionVH.
        return when (viewType) {
            CITY -> {
                val binding = ItBsSingleItemBinding.inflate(inflater, parent, false)
                CityVH(binding)
            }
            REGION -> {
                val binding = ItBsSingleItemBinding.inflate(inflater, parent, false)
                RegionVH(binding)
            }
            else -> {
                val binding = ItBsSingleItemBinding.inflate(inflater, parent, false)
                RegionVH(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every view type other than CITY is bound as a region.
        if (holder.itemViewType == CITY) {
            (holder as CityVH).bind(list[position] as CitiesDTO)
        } else {
            (holder as RegionVH).bind(list[position] as RegionDTO)
        }
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is CitiesDTO -> CITY
            is RegionDTO -> REGION
            else -> REGION
        }
    }

    fun refresh(list: List<Any>, lang: String) {
        this.list = list
        this.lang = lang
        notifyDataSetChanged()
    }

    /**
     * Each setter replaces the previous listener; until one is set, taps of that type do nothing.
     */
    fun citiesClickListener(listener: (CitiesDTO) -> Unit) {
        citiesClickListener = listener
    }

    fun regionClickListener(listener: (RegionDTO) -> Unit) {
        regionClickListener = listener
    }

    inner class CityVH(private val binding: ItBsSingleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CitiesDTO) {
            binding.apply {
                binding.textTitle.setText(item.name(lang))

                // Set on every bind so a recycled holder reports the item it now shows.
                this.rootView.setOnClick {
                    citiesClickListener?.invoke(item)
                }
            }
        }
    }

    inner class RegionVH(private val binding: ItBsSingleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RegionDTO) {
            binding.apply {
                binding.textTitle.setText(item.name(lang))

                this.rootView.setOnClick {
                    regionClickListener?.invoke(item)
                }
            }
        }
    }
}
