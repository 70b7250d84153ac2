package kg.beeline.odp.ui.advent_calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.odp.databinding.ItemAdventCalendarDayBinding

/**
 * A day still to come: shows its number, counted like the task cells from the first cell after the
 * today cell and the seven weekday headers.
 */
class DayVH(private val binding: ItemAdventCalendarDayBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): DayVH {
            val binding = ItemAdventCalendarDayBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return DayVH(binding)
        }
    }

    fun bind() {
        binding.tvDay.text = (absoluteAdapterPosition - 7).toString()
    }
}
