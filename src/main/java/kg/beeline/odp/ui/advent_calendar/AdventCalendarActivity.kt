/*
 * Opens the advent calendar screen and can carry an integer deeplink path as an intent extra. The
 * view model comes from Koin and the layout from its generated binding.
 */
package kg.beeline.odp.ui.advent_calendar

import android.content.Context
import android.content.Intent
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.odp.databinding.ActivityAdventCalendarBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdventCalendarActivity :
    BaseActivity<CalendarVM, ActivityAdventCalendarBinding>() {

    companion object {
        const val PARTICIPATION_TERMS = 1

        fun start(context: Context, deeplinkPath: Int? = null) {
            context.startActivity(createIntent(context, deeplinkPath))
        }

        fun createIntent(context: Context, deeplinkPath: Int? = null): Intent =
            Intent(context, AdventCalendarActivity::class.java).apply {
                // The extra is written only when a path is given, so a missing extra means there
                // is no deeplink.
                deeplinkPath?.let {
                    putExtra("CALENDAR_DEEPLINK", deeplinkPath)
                }
            }
    }

    override val vm: CalendarVM by viewModel()

    /**
     * This is a computed getter, so every read inflates a new binding.
     */
    override val viewBinding: ActivityAdventCalendarBinding
        get() = ActivityAdventCalendarBinding.inflate(layoutInflater)
}
