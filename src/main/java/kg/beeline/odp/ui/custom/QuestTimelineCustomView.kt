/*
 * Renders one step of a quest timeline, with the step number taken from the layout attribute
 * time_type. The top and bottom connector lines can be hidden from XML. setCurrentTask compares
 * that step with the current task's serial number to choose one of three looks: done, next up with
 * a countdown, or later. Step 2, once done, also shows a button that opens a web page.
 */
package kg.beeline.odp.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import java.util.Date
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.common.ApiKeys
import kg.beeline.data.database.quest.QuestDTO
import kg.beeline.data.database.quest.second
import kg.beeline.data.utils.toQuestDate
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItTimelineBinding
import kg.beeline.odp.utils.BonusTime

class QuestTimelineCustomView(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding: ItTimelineBinding = ItTimelineBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * Step number this view stands for; -1 means the attribute was not set and the view ignores
     * tasks.
     */
    private var viewTaskLevel: Int = -1

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.timelineview, 0, 0)

        val viewBottom = a.getBoolean(R.styleable.timelineview_line_type_bottom, false)
        // Setting the flag hides that line, for example at the first or last step of the timeline.
        binding.viewTimelineBottom.visibility = if (viewBottom) View.INVISIBLE else View.VISIBLE

        val viewTop = a.getBoolean(R.styleable.timelineview_line_type_top, false)
        binding.viewTimelineTop.visibility = if (viewTop) View.INVISIBLE else View.VISIBLE

        viewTaskLevel = a.getInteger(R.styleable.timelineview_time_type, -1)
        a.recycle()

        binding.btnService.setOnClick {
            context.openUrlInBrowser(ApiKeys.webUrl() + "ivi")
        }
    }

    fun setCurrentTask(current: QuestDTO) {
        if (viewTaskLevel == -1) return

        // With step 3, serial 3 or more means done, serial 2 shows the countdown, and serial 1 or
        // less leaves only the header.
        if (current.serialNumber >= viewTaskLevel) {
            taskDone()
        } else {
            if (viewTaskLevel - current.serialNumber == 1) {
                currentTask(current)
            } else {
                nextTask()
            }
        }
    }

    private fun taskDone() = binding.apply {
        imageTaskDoneIcon.visibility = View.VISIBLE
        textTaskHeader.text = context.getString(R.string.quest_task)
        imageTimelineIcon.setImageResource(R.drawable.ic_timeline_current)
        textTaskNumer.text = "№$viewTaskLevel"
        textTaskNumer.visibility = View.VISIBLE
        // Only step 2 shows the service button, with HTML-formatted text.
        if (viewTaskLevel == 2) {
            btnService.visibility = View.VISIBLE
            textTaskTitle.text =
                HtmlCompat.fromHtml(context.getString(R.string.you_opened_ivi), HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            textTaskTitle.text = context.getString(R.string.quest_congrats)
        }
    }

    private fun currentTask(currentTask: QuestDTO) = binding.apply {
        textTaskHeader.text = context.getString(R.string.available_after)
        val now = Date().time
        // With no award date, or one toQuestDate cannot turn into a date, elapsed time is 0 and
        // the full wait is shown.
        val date = currentTask.awardDate?.toQuestDate()?.time ?: Date().time
        val diffSeconds = ((now - date) / 1000).toInt()
        // Remaining seconds: with second 3600 and an award 600 s ago, 3000 s are passed to
        // timeDiff.
        val question = currentTask.second - diffSeconds
        val result = BonusTime("ru").timeDiff(question)
        textTaskTitle.text = result
    }

    /**
     * A later step shows only its header; its title and icons keep the layout's values.
     */
    private fun nextTask() = binding.apply {
        textTaskHeader.text = context.getString(R.string.available_after)
    }
}
