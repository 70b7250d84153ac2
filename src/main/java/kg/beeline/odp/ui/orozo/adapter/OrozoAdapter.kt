/*
 * Shows a list of days as rows, each with a day number, a date and two times taken from
 * epoch-second values. ListAdapter diffs each submitted list, matching rows by their first time
 * and redrawing a row when equals differs. Binding reuses one shared Calendar for both times, so
 * the steps inside a bind must run in order.
 */
package kg.beeline.odp.ui.orozo.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItOrozoTimeBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.ui.orozo.model.OrozoTime
import kg.beeline.widget.ktx.setColorRes

class OrozoAdapter : ListAdapter<OrozoTime, OrozoAdapter.OrozoVH>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<OrozoTime>() {
            override fun areItemsTheSame(oldItem: OrozoTime, newItem: OrozoTime): Boolean {
                // Items with the same first timestamp count as the same row in the diff.
                return oldItem.time1 == newItem.time1
            }

            override fun areContentsTheSame(oldItem: OrozoTime, newItem: OrozoTime) =
                oldItem == newItem
        }
    }

    val mCalendar by lazy { Calendar.getInstance() }
    /**
     * It is created on first use and never refreshed, so "today" stays fixed at the date the first
     * row was bound.
     */
    val mNow by lazy { Calendar.getInstance() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrozoVH {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItOrozoTimeBinding.inflate(inflater, parent, false)
        return OrozoVH(binding)
    }

    override fun onBindViewHolder(holder: OrozoVH, position: Int) {
        holder.binding(getItem(position), position)
    }

    inner class OrozoVH(private val binding: ItOrozoTimeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun binding(item: OrozoTime, position: Int) {
            // Even positions get the first shade and odd ones the second; position 0 also shows
            // day number 1.
            if (position % 2 == 0) {
                binding.root.setBackgroundColor(Color.parseColor("#232325"))
            } else {
                binding.root.setBackgroundColor(Color.parseColor("#39393B"))
            }

            binding.textDay.text = (position + 1).toString()
            // times come in seconds
            mCalendar.timeInMillis = item.time1 * 1000
            val format = SimpleDateFormat("d MMM, E", Locale("ru", "RU"))
            binding.textDate.text = format.format(mCalendar.time)
            binding.textTime1.text = Helper.getFormattedTime(mCalendar)

            // This overwrites the shared calendar, which is why the date label and the first time
            // are set above.
            mCalendar.timeInMillis = item.time2 * 1000
            binding.textTime2.text = Helper.getFormattedTime(mCalendar)
            // Only the second time's year, month and day are compared with today's, so a row
            // highlights when time2 falls today, whatever the date of time1.
            val colorId = if (
                mCalendar.get(Calendar.YEAR) == mNow.get(Calendar.YEAR)
                && mCalendar.get(Calendar.MONTH) == mNow.get(Calendar.MONTH)
                && mCalendar.get(Calendar.DAY_OF_MONTH) == mNow.get(Calendar.DAY_OF_MONTH)
            ) {
                R.color.yellow
            } else {
                R.color.white
            }
            binding.textDay.setColorRes(colorId)
            binding.textDate.setColorRes(colorId)
            binding.textTime1.setColorRes(colorId)
            binding.textTime2.setColorRes(colorId)

        }
    }
}
