/*
 * Turns a CalendarTasks result into one flat list of typed rows for a RecyclerView: a today
 * header, seven weekday headers, the tasks in date order, then empty day cells. Each row pairs a
 * view type with a payload. getItemViewType hands the type to onCreateViewHolder, which picks the
 * holder class.
 */
package kg.beeline.odp.ui.advent_calendar.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.CalendarTaskStatuses
import kg.beeline.data.models.CalendarTasks

class CalendarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TODAY_ITEM = 1
        const val DAY_OF_WEEK_ITEM = 2
        const val DAY_ITEM = 3
        const val TASK_ITEM = 4
        const val DONE_ITEM = 5
        const val SKIPPED_ITEM = 6
    }

    /**
     * The first value is one of the constants above and the second is the payload; only the today
     * row carries one.
     */
    private var dataSet = ArrayList<Pair<Int, Any?>>()

    /**
     * Unknown types fall back to a plain day cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        TODAY_ITEM -> TodayVH.create(parent)
        DAY_OF_WEEK_ITEM -> DayOfWeekVH.create(parent)
        DAY_ITEM -> DayVH.create(parent)
        TASK_ITEM -> TaskVH.create(parent)
        DONE_ITEM -> DoneTaskVH.create(parent)
        SKIPPED_ITEM -> SkippedTaskVH.create(parent)
        else -> DayVH.create(parent)
    }

    override fun getItemCount() = dataSet.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only TodayVH receives its payload; the other holders work from their adapter position
        // alone.
        when (holder) {
            is TodayVH -> holder.bind(dataSet[position].second)
            is DayOfWeekVH -> holder.bind()
            is DayVH -> holder.bind()
            is TaskVH -> holder.bind()
            is DoneTaskVH -> holder.bind()
            is SkippedTaskVH -> holder.bind()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return dataSet[position].first
    }

    fun setData(calendarTasks: CalendarTasks) {

        val dataSet = ArrayList<Pair<Int, Any?>>()

        dataSet.add(0, (Pair(TODAY_ITEM, calendarTasks.currentDate)))
        for (i in 0 until 7) {
            dataSet.add(Pair(DAY_OF_WEEK_ITEM, null))
        }

        // sortedBy puts tasks with a null date first, and tasks with any other status are left out
        // of the list.
        calendarTasks.tasks
            .sortedBy { it.content?.date }
            .forEach { task ->
                when (task.status) {
                    CalendarTaskStatuses.DONE -> dataSet.add(Pair(DONE_ITEM, task))
                    CalendarTaskStatuses.SKIPPED -> dataSet.add(Pair(SKIPPED_ITEM, task))
                    CalendarTaskStatuses.READY -> dataSet.add(Pair(TASK_ITEM, task))
                    else -> Unit
                }
            }

        // This counts all tasks, including those left out. The inclusive range adds daysLeft + 1
        // cells, so 10 tasks give 21 cells, while 31 or more tasks give none.
        val daysLeft = 30 - calendarTasks.tasks.size
        for (i in 0..daysLeft) dataSet.add(Pair(DAY_ITEM, null))

        // A new list replaces the old one instead of being edited in place, and the full refresh
        // below redraws every row.
        this.dataSet = dataSet
        notifyDataSetChanged()
    }
}
