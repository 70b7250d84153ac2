/*
 * Shows a list of bonus description entries in two forms. An entry whose order is -1 becomes a
 * fixed schema card built from drawable and string resources. Every other entry shows its own
 * title and description. Both forms inflate the same item layout, and only the view holder
 * differs. The DiffUtil callback decides which rows change when a new list is submitted.
 */
package kg.beeline.odp.ui.bonus.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import kg.beeline.data.models.bonus.BonusDescription
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemBonusDetailsBinding
import kg.beeline.odp.utils.Utils

class BonusDescriptionAdapter :
    ListAdapter<BonusDescription, RecyclerView.ViewHolder>(diff) {

    companion object {
        const val SCHEMA = 0
        const val DESCRIPTION = 1
        val diff = object : DiffUtil.ItemCallback<BonusDescription>() {
            override fun areItemsTheSame(
                oldItem: BonusDescription,
                newItem: BonusDescription
            ): Boolean {
                // Rows are matched by order alone, so two entries with equal order count as the
                // same row, and the schema entry (-1) keeps its identity across submits.
                return oldItem.order == newItem.order
            }

            override fun areContentsTheSame(
                oldItem: BonusDescription,
                newItem: BonusDescription
            ): Boolean {
                // Relies on BonusDescription equality, so a change in any compared field rebinds
                // the row.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type comes from getItemViewType, and SCHEMA (0) selects the schema holder.
        return if (viewType == SCHEMA) {
            val binding = ItemBonusDetailsBinding.inflate(inflater, parent, false)
            BonusSchemaVH(binding)
        } else {
            val binding = ItemBonusDetailsBinding.inflate(inflater, parent, false)
            BonusDescriptionVH(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The schema holder needs no item data, so only the description holder reads
        // getItem(position).
        when (holder) {
            is BonusSchemaVH -> holder.bind()
            is BonusDescriptionVH -> holder.bind(getItem(position))
        }
    }

    // An item with order -1 stands for the bonus schema entry
    override fun getItemViewType(position: Int): Int {
        // The check runs for each position, so a row's type follows the current item's order.
        return if (getItem(position).order == -1) SCHEMA else DESCRIPTION
    }

    inner class BonusSchemaVH(private val binding: ItemBonusDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // These visibility changes stay on schema rows, since each view type is recycled in
            // its own pool.
            binding.bonusSchemaDetail.root.visibility = View.VISIBLE
            binding.bonusSchemaDetail.img.setImageResource(R.drawable.bonus_schema)
            binding.bonusSchemaDetail.imgtext.setImageResource(R.drawable.bonus_schema_text)
            binding.bonusSchemaDetail.img2.setImageResource(R.drawable.bonus_schema_2_new)
            binding.bonusSchemaDetail.img3.setImageResource(R.drawable.bonus_schema_ex_2)
            Utils.visible(binding.layoutDetails, true)
            // The title comes from a string resource resolved through the view's context, not from
            // the item.
            binding.textTitle.text = binding.textTitle.context.getString(R.string.bonus_schema)
            Utils.visible(binding.textDesc, false)
        }
    }

    inner class BonusDescriptionVH(private val binding: ItemBonusDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BonusDescription) {
            // Only the text is set here, so the layout's default visibility decides what else a
            // description row shows.
            binding.textTitle.text = item.title
            binding.textDesc.text = item.description
        }
    }

}
