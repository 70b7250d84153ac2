/*
 * Shows a ready task cell with the same gift-image placement as the done and skipped cells: biased
 * to the end for the first task row and reset for every other row.
 */
package kg.beeline.odp.ui.advent_calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemCalendarTaskBinding

class TaskVH(private val binding: ItemCalendarTaskBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val defaultSet = ConstraintSet().apply { clone(binding.root) }

    companion object {
        fun create(parent: ViewGroup): TaskVH {
            val binding = ItemCalendarTaskBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
            return TaskVH(binding)
        }
    }

    fun bind() {
        // Positions 0 to 7 are headers, so only position 8 gets the bias.
        val index = absoluteAdapterPosition - 7
        if (index == 1) {
            // A fresh set cloned from the current layout, so defaultSet stays unchanged for later
            // resets.
            val cs = ConstraintSet()
            cs.clone(binding.root)
            cs.setHorizontalBias(R.id.iv_gift, 1f)
            cs.applyTo(binding.root)
        } else {
            defaultSet.applyTo(binding.root)
        }
    }
}
