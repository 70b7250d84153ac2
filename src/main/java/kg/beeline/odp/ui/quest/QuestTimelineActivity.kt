/*
 * Shows a quest's timeline: it reads a QuestDTO from the launching intent's "data" extra, passes
 * it to four timeline views, and closes when either the back arrow or the go button is tapped.
 */
package kg.beeline.odp.ui.quest

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.database.quest.QuestDTO
import kg.beeline.odp.databinding.QuestTimelineBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuestTimelineActivity : BaseActivity<QuestVM, QuestTimelineBinding>() {
    override val vm: QuestVM by viewModel()

    /**
     * Because this is a getter, every read of viewBinding inflates a new layout rather than
     * returning a stored one.
     */
    override val viewBinding: QuestTimelineBinding get() =
        QuestTimelineBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 33 the typed lookup is used; older versions fall back to the untyped call and a
        // safe cast, so a missing or mistyped extra gives null.
        val dto = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("data", QuestDTO::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("data") as? QuestDTO
        }
        // With a null quest the timelines stay unset, but both buttons still close the screen.
        dto?.also {
            initViews(it)
        }

        binding.appBarImageBack.setOnClick {
            finish()
        }

        binding.btnGo.setOnClick {
            finish()
        }
    }

    /**
     * All four timelines get the same quest object.
     */
    private fun initViews(event: QuestDTO) {
        binding.timeline1.setCurrentTask(event)
        binding.timeline2.setCurrentTask(event)
        binding.timeline3.setCurrentTask(event)
        binding.timeline4.setCurrentTask(event)
    }

}
