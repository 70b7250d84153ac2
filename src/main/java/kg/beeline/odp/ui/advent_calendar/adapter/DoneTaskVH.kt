/*
 * Shows a completed-task cell. For the first task row it moves the gift image to the far end of
 * its horizontal constraint; for any other row it restores the inflated layout.
 */
package kg.beeline.odp.ui.advent_calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemCalendarDoneTaskBinding

class DoneTaskVH(private val binding: ItemCalendarDoneTaskBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * A snapshot of the inflated constraints, taken once so that a recycled holder can be reset.
     */
    private val defaultSet = ConstraintSet().apply { clone(binding.root) }

    companion object {
        fun create(parent: ViewGroup): DoneTaskVH {
            val binding = ItemCalendarDoneTaskBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
            return DoneTaskVH(binding)
        }
    }

    fun bind() {
        // Rows 0 to 7 are the today and weekday headers, so index 1 is adapter position 8, the
        // first task row.
        val index = absoluteAdapterPosition - 7
        if (index == 1) {
            val cs = ConstraintSet()
            cs.clone(binding.root)
            cs.setHorizontalBias(R.id.iv_gift, 1f)
            cs.applyTo(binding.root)
        } else {
            // Restores the snapshot, undoing any bias left from an earlier bind of this holder.
            defaultSet.applyTo(binding.root)
        }
    }
}
