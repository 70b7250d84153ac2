/*
 * Shows OrozoCity entries as a list of checkboxes and forwards a tap on any of them to one
 * listener set from outside. Lists given to submitList are diffed by ListAdapter through
 * diffCallback. onCreateViewHolder inflates a row and onBindViewHolder hands the item at that
 * position to its holder. The holder fills the checkbox and wires it to checkBoxListener.
 */
package kg.beeline.odp.ui.orozo.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.OrozoCity
import kg.beeline.odp.databinding.ItemOrozoCityBinding

class OrozoCityAdapter : ListAdapter<OrozoCity, OrozoCityAdapter.OrozoCityVH>(diffCallback) {

    inner class OrozoCityVH(private val itemBinding: ItemOrozoCityBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun binding(item: OrozoCity) = itemBinding.run {
            checkBox.text = item.name
            // Clearing the listener before setting isChecked stops a recycled row's old listener
            // from firing for its previous item when the checked state is restored.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = item.isSelected
            // Any change of state, on or off, reports the whole item; the new checked value itself
            // is not passed on.
            checkBox.setOnCheckedChangeListener { _, _ ->
                checkBoxListener?.invoke(item)
            }
        }
    }

    /**
     * Null until onCheckBoxListener is called, so taps before that do nothing.
     */
    private var checkBoxListener: ((OrozoCity) -> Unit)? = null

    fun onCheckBoxListener(listener: (OrozoCity) -> Unit) {
        checkBoxListener = listener
    }

    companion object {

        val diffCallback = object : DiffUtil.ItemCallback<OrozoCity>() {
            override fun areItemsTheSame(oldItem: OrozoCity, newItem: OrozoCity): Boolean {
                // With equals deciding both checks, an item is never "same but changed": any
                // difference makes DiffUtil remove and insert the row instead of rebinding it.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: OrozoCity, newItem: OrozoCity): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrozoCityVH {
        val inflater = LayoutInflater.from(parent.context)
        val item = ItemOrozoCityBinding.inflate(inflater, parent, false)
        return OrozoCityVH(item)
    }

    override fun onBindViewHolder(holder: OrozoCityVH, position: Int) {
        val item = getItem(position)
        holder.binding(item)
    }
}
