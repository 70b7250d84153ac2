/*
 * Renders FAQ entries as expandable rows, and after any tap at most one row stays open. A tap
 * clears isSelected on every entry in the current list, flips the tapped one, reports a newly
 * opened id through the selectedItem listener and redraws all rows. Descriptions also get USSD
 * codes turned into links that start a call.
 */
package kg.beeline.odp.ui.faq

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.regex.Pattern
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.faq.Faq
import kg.beeline.odp.databinding.AdapterFaqBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.utils.PatternEditableBuilder

class FaqAdapter : ListAdapter<Faq, FaqAdapter.FaqVH>(diffCallback) {

    companion object {
        /**
         * Opening and closing rows mutates isSelected on these same objects instead of submitting
         * a new list, so the tap handler redraws with notifyDataSetChanged rather than relying on
         * this diff.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Faq>() {
            override fun areItemsTheSame(oldItem: Faq, newItem: Faq) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Faq, newItem: Faq) =
                oldItem == newItem
        }
    }

    var selectedItem: ((Int) -> Unit)? = null

    fun onSelectedItem(listener: (Int) -> Unit) {
        selectedItem = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqVH {
        val binding = AdapterFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FaqVH(binding)
    }

    override fun onBindViewHolder(holder: FaqVH, position: Int) {
        holder.bind(getItem(position))
    }


    inner class FaqVH(private val binding: AdapterFaqBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Faq) {
            binding.title.text = item.title
            binding.description.text = item.description
            // Open rows show the description and rotate the ver view to 90 degrees; closed rows
            // hide it and rotate back to 0.
            binding.description.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            if (item.isSelected) binding.ver.animate().rotation(90f).start()
            else binding.ver.animate().rotation(0f).start()

            binding.root.setOnClick {
                // The old state is read before the loop resets every entry, so tapping an open row
                // closes it, while tapping a closed row opens it and closes any other.
                val selected = item.isSelected
                currentList.forEach { faq -> faq.isSelected = false }
                item.isSelected = !selected

                if (item.isSelected) selectedItem?.invoke(item.id)

                notifyDataSetChanged()
            }

            // USSD codes such as *123# become clickable and start a call
            val pattern = Pattern.compile("[*#][0-9*#]+[#]")

            // Each match in the description, such as *100*2#, becomes a link; tapping it passes
            // the matched text to Helper.getUSSDCallIntent and starts that intent from the row's
            // context.
            PatternEditableBuilder()
                .addPattern(pattern) {
                    binding.root.context.startActivity(Helper.getUSSDCallIntent(it))
                }
                .into(binding.description)
        }
    }
}
