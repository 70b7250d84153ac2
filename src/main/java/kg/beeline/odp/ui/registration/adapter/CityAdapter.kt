/*
 * Shows cities and regions mixed in one list, each row using the same single-item layout with a
 * localized title. Each element's runtime class picks the row type, which then selects the holder
 * and the cast used when binding. Callers set the data and language together through refresh and
 * register separate tap callbacks for cities and regions.
 */
package kg.beeline.odp.ui.registration.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.personification.CitiesDTO
import kg.beeline.data.models.personification.RegionDTO
import kg.beeline.data.models.personification.name
import kg.beeline.odp.databinding.ItBsSingleItemBinding

class CityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds CitiesDTO and RegionDTO elements side by side; any element that is not a CitiesDTO is
     * treated as a region.
     */
    private var list = emptyList<Any>()
    private var citiesClickListener: ((CitiesDTO) -> Unit)? = null
    private var regionClickListener: ((RegionDTO) -> Unit)? = null
    /**
     * Language passed to name() when each row binds; empty until refresh is called.
     */
    private var lang = ""

    companion object {
        const val CITY = 0
        const val REGION = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CITY -> {
                CityVH(
                    ItBsSingleItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            REGION -> {
                RegionVH(
                    ItBsSingleItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Unknown view types fall back to a region row, though getItemViewType only
                // returns CITY or REGION.
                RegionVH(
                    ItBsSingleItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == CITY) {
            (holder as CityVH).bind(list[position] as CitiesDTO)
        } else {
            (holder as RegionVH).bind(list[position] as RegionDTO)
        }
    }

    override fun getItemCount() = list.size
    /**
     * For a list of [city, region], positions 0 and 1 give CITY and REGION.
     */
    override fun getItemViewType(position: Int): Int = if (list[position] is CitiesDTO) {
        CITY
    } else {
        REGION
    }

    fun refresh(list: List<Any>, lang: String) {
        this.list = list
        this.lang = lang
        // Rebinds every row, so a changed language also reaches titles already on screen.
        notifyDataSetChanged()
    }

    fun citiesClickListener(listener: (CitiesDTO) -> Unit) {
        this.citiesClickListener = listener
    }

    fun regionClickListener(listener: (RegionDTO) -> Unit) {
        this.regionClickListener = listener
    }

    inner class CityVH(private val binding: ItBsSingleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CitiesDTO) {
            binding.apply {
                textTitle.setText(item.name(lang))
                // The listener is read at tap time, so one set after binding still applies; with
                // none set, the tap does nothing.
                rootView.setOnClick { citiesClickListener?.invoke(item) }
            }
        }
    }

    inner class RegionVH(private val binding: ItBsSingleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RegionDTO) {
            binding.apply {
                textTitle.setText(item.name(lang))
                rootView.setOnClick { regionClickListener?.invoke(item) }
            }
        }
    }
}
