/*
 * Shows a congratulation screen after a quest step and records its view in analytics. The title
 * text arrives in the "title" extra, which QuestActivity.showCongrats sets, and both the main
 * button and the back arrow simply close the screen.
 */
package kg.beeline.odp.ui.quest

import android.os.Bundle
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.AcQuest2CongratsBinding
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.viewModel

class Quest2CongratsActivity:BaseActivity<QuestVM,AcQuest2CongratsBinding>()
{


    override val vm: QuestVM by viewModel()
    val mAnalytics: MyAnalyticsImpl by lazy { MyAnalyticsImpl.getInstance(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val param = "quest2_congrats"
        mAnalytics.setCurrentScreen(this, param)
        mAnalytics.logEvent("view" + "_" + param)
        initViewers()
    }

    private fun initViewers() {
        binding.apply {
            // The `!!` throws if the activity is started with no extras at all, while a missing
            // "title" key only leaves the title empty.
            textTitle.text=intent.extras!!.getString("title")
            btnGo.setOnClick { finish() }
            appBarImageBack.setOnClick { finish() }
        }
    }

    override val viewBinding get() = AcQuest2CongratsBinding.inflate(layoutInflater)


}
