/*
 * Shows the counter title row, whose text comes from a plural resource and an Int count passed in
 * as untyped data.
 */
package kg.beeline.odp.ui.tariff.list.adapter.view_holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemSuperpowersCounterBinding

class SuperpowersTitleVH(private val binding: ItemSuperpowersCounterBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: Any?) {
        // Any value that is not an Int leaves the text as it was.
        val number = data as? Int
        if (number != null) {
            // The count both picks the plural form and fills the format argument, so 3 gives the
            // form for 3 with 3 inserted.
            binding.root.text = binding.root.resources.getQuantityString(
                R.plurals.superpowers_to_choose, number, number
            )
        }
    }

    companion object {
        fun create(parent: ViewGroup): SuperpowersTitleVH {
            val binding = ItemSuperpowersCounterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return SuperpowersTitleVH(binding)
        }
    }
}
