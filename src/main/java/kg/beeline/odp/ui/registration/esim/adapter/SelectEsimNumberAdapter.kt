/*
 * Single-choice list of phone numbers shown as radio buttons. Checking a row's button, or tapping
 * the row, which clicks the button, records that position as selectedIndex. It then redraws every
 * row so only that one stays checked and passes the number to the listener set by
 * setEsimNuberListener.
 */
package kg.beeline.odp.ui.registration.esim.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.odp.databinding.SelectNumberItemBinding

class SelectEsimNumberAdapter : RecyclerView.Adapter<SelectEsimNumberAdapter.SelectEsimNumberVH>() {

    private var itemList: List<String> = listOf()
    private var selectedIndex: Int? = null
    private var onItemClick: ((String) -> Unit)? = null

    inner class SelectEsimNumberVH(private val binding: SelectNumberItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(esimPhoneNumber: String, position: Int, isSelected: Boolean) {
            with(binding) {
                number.text = esimPhoneNumber

                // The listener is detached before isChecked is set, so that restoring state on a
                // recycled row does not fire a selection.
                numRadioBtn.setOnCheckedChangeListener(null)
                numRadioBtn.isChecked = isSelected

                numRadioBtn.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        onVariantSelected(position, esimPhoneNumber)
                    }
                }

                itemView.setOnClickListener {
                    numRadioBtn.performClick()
                }
            }
        }
    }

    fun setEsimNuberListener(listener: (String) -> Unit) {
        this.onItemClick = listener
    }

    /**
     * Rebinding all rows clears the old check; for example, selecting row 2 after row 0 rebinds
     * row 0 unchecked.
     */
    private val onVariantSelected: (Int, String) -> Unit = { index, item ->
        selectedIndex = index
        notifyDataSetChanged()
        onItemClick?.invoke(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectEsimNumberVH =
        SelectEsimNumberVH(
            SelectNumberItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: SelectEsimNumberVH, position: Int) {
        holder.bind(
            itemList[position],
            position,
            selectedIndex != null && position == selectedIndex
        )
    }

    /**
     * selectedIndex survives a refresh, so the same position stays checked in the new list.
     */
    fun refreshList(list: List<String>) {
        itemList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemList.size
}
