/*
 * Lists pickup offices in a RecyclerView, and each row shows the office's name, address and
 * schedule in the current language, plus a confirm button. The host calls refresh to supply the
 * list and the language together, which redraws every row. setClickListener decides what a confirm
 * tap does with the bound office.
 */
package kg.beeline.odp.ui.personification.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.personification.OfficeDTO
import kg.beeline.data.models.personification.address
import kg.beeline.data.models.personification.name
import kg.beeline.data.models.personification.schedule
import kg.beeline.odp.databinding.PickupAdapterBinding

class PickupAdapter : RecyclerView.Adapter<PickupAdapter.PickupVH>() {

    private var pickups: List<OfficeDTO> = listOf()
    /**
     * Empty until refresh is called, and it is passed to the name, address and schedule extensions
     * for every row.
     */
    private var lang: String = ""
    private var clickListener: ((OfficeDTO) -> Unit)? = null


    fun setClickListener(listener: ((OfficeDTO) -> Unit)){
        clickListener = listener
    }

    fun refresh(list: List<OfficeDTO>, lang: String){
        pickups = list
        this.lang = lang
        // Redraws all rows, because a change of language alone changes every row's text even when
        // the list is the same.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickupVH {

        return PickupVH(PickupAdapterBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: PickupVH, position: Int) {
        holder.bind(pickups[position])
    }

    override fun getItemCount(): Int = pickups.size

    inner class PickupVH(private val binding: PickupAdapterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(pickup: OfficeDTO) {
            binding.apply {
                pickTitle.text = pickup.name(lang)
                pickAddress.text = pickup.address(lang)
                pickAvailableTimes.text = pickup.schedule(lang)
                pickConfirm.setOnClick {
                   // The listener is read when the tap happens, so one set after binding still
                   // applies; while it is null, taps do nothing.
                   clickListener?.invoke(pickup)
                }
            }
        }
    }

}
