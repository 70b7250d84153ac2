/*
 * Runs the four-task quest screen, where the view model's `questEvent` decides both what is drawn
 * and what the main button does. `setupObservers` redraws the layout for each new event, and the
 * click handler in `onCreate` reads the same current event, so the button's action matches what is
 * on screen. Tasks 1 and 2 are checked through the view model, task 3 opens authorization, and
 * task 4 opens feedback. `onResume` asks the view model to recheck the state each time the screen
 * returns, which can lead to the award, congrats or timeline screens.
 */
package kg.beeline.odp.ui.quest

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.HtmlCompat
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.database.quest.QuestDTO
import kg.beeline.data.models.QuestTask
import kg.beeline.odp.R
import kg.beeline.odp.databinding.AcQuest2SateBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.model.event.QuestEvent
import kg.beeline.odp.ui.auth.AuthorizationActivity
import kg.beeline.odp.ui.feedback.FeedbackActivity
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class QuestActivity : BaseActivity<QuestVM, AcQuest2SateBinding>() {
    override val vm: QuestVM by viewModel()

    val mAnalytics: MyAnalyticsImpl by lazy { MyAnalyticsImpl.getInstance(this) }

    override val viewBinding get() = AcQuest2SateBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureToolbar()
        mAnalytics.setCurrentScreen(this, "quest2")
        mAnalytics.logEvent("view_quest2")
        setupObservers()

        binding.btnGo.setOnClick {
            // If no event has been posted yet, the value is null, no branch matches and the click
            // does nothing. `OnTimeline` also has no branch here, because that event leaves the
            // screen.
            when (val event = vm.questEvent.value) {
                is QuestEvent.OnTask -> {
                    onTaskButtonClick(event.quest.serialNumber)
                }
                is QuestEvent.NewUser -> {
                    mAnalytics.logEvent("quest2_start")
                    vm.updateEvent(QuestEvent.NewUserTask)
                }
                is QuestEvent.OnAward -> {
                    // An award uses the serial number as it is, while a task adds one to it. For
                    // example, serial 2 claims award 2 but would offer task 3.
                    val level = event.quest.serialNumber
                    mAnalytics.logEvent("quest2_apply_award_$level")
                    val task = createTasks(level)
                    httpApplyAward(task)
                }
                is QuestEvent.ShowAward -> {
                    val level = event.level
                    mAnalytics.logEvent("quest2_apply_award_$level")
                    val task = createTasks(level)
                    httpApplyAward(task)
                }
                QuestEvent.NewUserTask -> {
                    // A new user who has just started is treated as having finished zero tasks, so
                    // this opens task 1 (BEEBONUS).
                    onTaskButtonClick(0)
                }

            }
        }
    }


    /**
     * The serial number counts finished tasks, so adding one gives the task to perform. For
     * example, serial 1 leads to task 2, which checks "IVI". Values that come out outside 1–4
     * still log the event but do nothing else.
     */
    private fun onTaskButtonClick(level: Int) {
        val level = level + 1
        mAnalytics.logEvent("quest2_do_task_$level")
        when (level) {
            1 -> {
                checkService("BEEBONUS")
            }
            2 -> {
                checkService("IVI")
            }
            3 -> {
                AuthorizationActivity.start(this,true)
            }
            4 -> {
                // The prefix goes to the view model before the feedback screen opens, so that work
                // happens before the user leaves.
                vm.setTaskAccess("quest2_mark_task4_")
                val intent = Intent(this, FeedbackActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        // Called before `super.onResume()` so the state is fetched again every time the user comes
        // back, for example from the authorization or feedback screen.
        vm.checkState()
        super.onResume()
    }

    private fun setupObservers() {
        // The `!!` throws if the view model emits a null title.
        vm.showCongrats.observer { this.showCongrats(it!!) }
        vm.questEvent.observer {
            Timber.d("currentEvent $it ")
            // `OnTask` and `NewUserTask` both go through the same +1 shift as the click handler,
            // so the task shown and the task started stay in step.
            when (it) {
                is QuestEvent.OnTask -> showTask(it.quest.serialNumber)
                is QuestEvent.NewUser -> newUser()
                is QuestEvent.OnAward -> showAward(it.quest.serialNumber)
                is QuestEvent.OnTimeline -> showTimeLine(it.quest)
                is QuestEvent.ShowAward -> showAward(it.level)
                QuestEvent.NewUserTask -> showTask(0)
            }
        }
        // The dialog opens on each emission. The strings ask the user to find and connect the
        // service.
        vm.showIviToast.observer {
            Helper.showDialog(
                this,
                getString(R.string.connect_ivi_or_zvuk),
                getString(R.string.find_ivi_or_zvuk_and_connect)
            )
        }
    }

    private fun newUser() {
        binding.apply {
            layoutTaskNumber.visibility = View.GONE
            scrollView.visibility = View.VISIBLE
            imageView.setImageResource(R.drawable.img_quest2_start)
            textTitle.setText(R.string.lets_play)
            textSubtitle.text=
                HtmlCompat.fromHtml(
                    getString(R.string.quest_intro_text),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                    null,
                    null
                )
            // Without a link movement method, links in the HTML text would show but could not be
            // tapped.
            textSubtitle.movementMethod= LinkMovementMethod.getInstance()
            btnGo.setText(R.string.go_to_tasks)
        }
    }

    private fun configureToolbar() {
        binding.apply {
            // The toolbar title is cleared, so only the content area carries headings.
            appBarTitle.text = ""
            appBarImageBack.setOnClick {
                finish()
            }
        }
    }

    private fun showTask(level: Int) {
        binding.apply {
            // The scroll view stays hidden while the image, texts and button are swapped, and it
            // becomes visible again at the end of the method.
            scrollView.visibility = View.GONE
            layoutTaskNumber.visibility = View.VISIBLE
            imageTaskDoneIcon.visibility = View.GONE

            // With serial 0 this gives "№1" and task 1's texts.
            val quest = level + 1
            val task = createTasks(quest)

            imageView.setImageResource(task.imageSrc)
            textTaskNumer.text = "№${quest}"
            textTitle.text = getString(task.title)
            textSubtitle.text= HtmlCompat.fromHtml(getString(task.subtitle),HtmlCompat.FROM_HTML_MODE_LEGACY,null,null)
            textSubtitle.movementMethod=LinkMovementMethod.getInstance()

            btnGo.text = getString(task.btnText)
            scrollView.visibility = View.VISIBLE
        }
    }

    private fun showAward(level: Int) {
        binding.apply {
            scrollView.visibility = View.GONE
            layoutTaskNumber.visibility = View.VISIBLE
            // The done icon shows only on award screens, and `showTask` hides it again.
            imageTaskDoneIcon.visibility = View.VISIBLE
            // There is no +1 here, because the level is already the number of the finished task.
            val quest = level
            val task = createTasks(quest)

            imageView.setImageResource(R.drawable.img_quest2_gift)
            textTaskNumer.text = "№${quest}"
            textTitle.text = getString(R.string.quest_congrats)
            textSubtitle.text= HtmlCompat.fromHtml(getString(task.congrats),HtmlCompat.FROM_HTML_MODE_LEGACY,null,null)
            textSubtitle.movementMethod=LinkMovementMethod.getInstance()
            btnGo.text = getString(R.string.get_prize)
            scrollView.visibility = View.VISIBLE
        }
    }

    private fun checkService(serviceCode: String) {
        vm.checkService(serviceCode)
    }

    private fun httpApplyAward(task: QuestTask) {
        vm.applyAward(task)
    }

    private fun createTasks(level: Int): QuestTask {
        // Levels 1–4 each map to their own resources and prize label. Any other level, including
        // 0, falls back to task 1's resources but keeps the level it was given, so
        // `createTasks(0)` gives `QuestTask(0, …task 1…)`.
        val task = when (level) {
            1 -> QuestTask(
                level,
                R.drawable.img_quest2_task_1,
                R.string.quest_task1_title,
                R.string.quest_task1_subtitle,
                R.string.quest_task1_btn_text,
                R.string.quest_task1_congrats,
                "500 Мб"
            )
            2 -> QuestTask(
                level,
                R.drawable.img_quest2_task_2,
                R.string.quest_task2_title,
                R.string.quest_task2_subtitle,
                R.string.quest_task2_btn_text,
                R.string.quest_task2_congrats,
                "2 Гб"
            )
            3 -> QuestTask(
                level,
                R.drawable.img_quest2_task_3,
                R.string.quest_task3_title,
                R.string.quest_task3_subtitle,
                R.string.quest_task3_btn_text,
                R.string.quest_task3_congrats,
                "3 Гб"
            )
            4 -> QuestTask(
                level,
                R.drawable.img_quest2_task_4,
                R.string.quest_task4_title,
                R.string.quest_task4_subtitle,
                R.string.quest_task4_btn_text,
                R.string.quest_task4_congrats,
                "5 Гб"
            )
            else -> QuestTask(
                level,
                R.drawable.img_quest2_task_1,
                R.string.quest_task1_title,
                R.string.quest_task1_subtitle,
                R.string.quest_task1_btn_text,
                R.string.quest_task1_congrats,
                "500 Мб"
            )
        }
        return task
    }


    private fun showCongrats(it:String){
        val intent =Intent(this,Quest2CongratsActivity::class.java)
        // The view model's string becomes the title on the congrats screen.
        intent.putExtra("title",it)
        startActivity(intent)
        // This screen finishes, so Back from the congrats screen does not return to it.
        finish()
    }

    private fun showTimeLine(quest: QuestDTO) {
        // The main-thread handler waits 300 ms before moving to the timeline. It passes the quest
        // under "data", uses a fade transition and then finishes this screen.
        Handler(Looper.getMainLooper()).postDelayed({
            val intent =Intent(this,QuestTimelineActivity::class.java)
            intent.putExtra("data",quest)
            startActivity(intent)
            overridePendingTransition(R.anim.fade_in_lang,R.anim.fade_out_lang)
            finish()
        }, 300)
    }
}
