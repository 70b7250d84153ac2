/*
 * Labels one weekday header cell with a Russian short weekday name, chosen by the cell's adapter
 * position and capitalized.
 */
package kg.beeline.odp.ui.advent_calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormatSymbols
import java.util.Locale
import kg.beeline.odp.databinding.ItemCalendarDayOfWeekBinding

class DayOfWeekVH(private val binding: ItemCalendarDayOfWeekBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): DayOfWeekVH {
            val binding = ItemCalendarDayOfWeekBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
            return DayOfWeekVH(binding)
        }
    }

    fun bind() {
        val formatSymbols = DateFormatSymbols.getInstance(Locale("ru"))
        val shortDays = formatSymbols.shortWeekdays
        // shortWeekdays is indexed by Calendar constants, with Sunday at 1. The headers sit at
        // positions 1 to 7, so position 1 gives index 2 (Monday), position 6 gives index 7
        // (Saturday), and position 7 falls through to index 1 (Sunday).
        val dayOfWeek = when (bindingAdapterPosition) {
            in 1.until(7) -> { shortDays[bindingAdapterPosition + 1] }
            else -> { shortDays[1] }
        }
        binding.tvDay.text = dayOfWeek.replaceFirstChar {
            it.uppercase()
        }
    }
}
