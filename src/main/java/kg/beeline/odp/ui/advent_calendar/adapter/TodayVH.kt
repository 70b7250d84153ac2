/*
 * Shows today's date in a calendar list row. bind sets the row's text only when it is given a
 * Date, and create inflates the row layout unattached so the RecyclerView can attach it.
 */
package kg.beeline.odp.ui.advent_calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import kg.beeline.odp.databinding.ItemCalendarTodayBinding

class TodayVH(private val binding: ItemCalendarTodayBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(currentDate: Any?) {
        (currentDate as? Date)?.let {
            // The Date passed in only decides whether the text is updated; the text itself comes
            // from the device clock at bind time.
            val currentDateTime = LocalDateTime.now()
            // MMMM gives the full month name in the default locale.
            val formatter = DateTimeFormatter.ofPattern("dd MMMM yyyy")
            binding.root.text = currentDateTime.format(formatter)
        }
    }

    companion object {
        fun create(parent: ViewGroup) = TodayVH(
            ItemCalendarTodayBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
