/*
 * Plays stories one at a time, with a row of progress segments and a countdown that moves to the
 * next story when it ends. Each list of stories from the view model sets up the progress row, both
 * lists, the controls and the timer again. position is the shared index that next, previous, the
 * timer and the action button all read and change. Going past the last story closes the screen,
 * while the action button on the last story opens ConnectBonusActivity.
 */
package kg.beeline.odp.ui.tariff.bonuskana.stories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent

import androidx.recyclerview.widget.GridLayoutManager

import java.util.concurrent.TimeUnit

import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityStoriesBinding
import kg.beeline.odp.ui.tariff.bonuskana.connect.ConnectBonusActivity
import kg.beeline.odp.ui.tariff.bonuskana.stories.adapter.ProgressRV
import kg.beeline.odp.ui.tariff.bonuskana.stories.adapter.StoriesRV

import org.koin.androidx.viewmodel.ext.android.viewModel

class StoriesActivity : BaseActivity<StoriesVM, ActivityStoriesBinding>() {

    private val storiesAdapter = StoriesRV()
    private val progressAdapter = ProgressRV()
    /**
     * Only one timer runs at a time, because setupTimer cancels the old one before creating a new
     * one.
     */
    private var timer: CountDownTimer? = null
    /**
     * This is the index of the shown story. It is not reset when new stories arrive.
     */
    private var position = 0
    override val vm: StoriesVM by viewModel()
    override val viewBinding get() = ActivityStoriesBinding.inflate(layoutInflater)
    private var duration = TimeUnit.SECONDS.toMillis(15)
    private var storiesSize = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every emission. storiesSize must be set first, because each setup step
        // reads it.
        vm.stories.observe(this) { stories ->
            storiesSize = stories.size
            progressAdapter.setSize(stories.size)
            setupRecyclers()
            setupViews()
            setupTimer()
            storiesAdapter.setStories(stories)
        }
        vm.fetchStories()
    }

    override fun onDestroy() {
        // Stopping the timer keeps onFinish from calling showNextStory after the screen is gone.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    private fun setupViews() {
        binding.apply {
            setupButton()
            btnClose.setOnClick {
                finish()
            }
            btnLeft.setOnClick {
                showPreviousStory()
            }
            btnRight.setOnClick {
                showNextStory()
            }
            // Holding a finger on the story pauses the timer, releasing restarts it
            llControl.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> timer?.cancel()
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL ->
                        timer?.start()
                }
                // Returning true keeps this view receiving the rest of the gesture, so the
                // matching ACTION_UP arrives to start the timer again.
                true
            }
        }
    }

    private fun setupRecyclers() {
        binding.apply {
            // There is one grid column per story so the segments share the width. A span count
            // below 1 is not allowed, so 0 stories still gives 1 column.
            rvProgress.layoutManager = GridLayoutManager(this@StoriesActivity, storiesSize.coerceAtLeast(1))
            rvProgress.isNestedScrollingEnabled = false
            rvProgress.adapter = progressAdapter
            rvProgress.itemAnimator = null
            rvStories.isNestedScrollingEnabled = false
            rvStories.adapter = storiesAdapter
        }
    }

    private fun setupTimer() {
        timer?.cancel()
        timer = object : CountDownTimer(duration, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // Progress is the elapsed time of the current story. With a duration of 15000 ms
                // and 12000 left, progress is 3000.
                val progress = ((duration - millisUntilFinished))
                progressAdapter.updateProgress(progress)
            }

            override fun onFinish() {
                // When the countdown ends on the last story, showNextStory closes the activity.
                showNextStory()
            }
        }.apply {
            start()
        }
    }

    private fun showNextStory() {
        binding.apply {
            // With 3 stories, positions 0 and 1 advance, and position 2 closes the screen.
            if (position < storiesSize - 1) {
                position += 1
                progressAdapter.setPosition(position)
                rvStories.scrollToPosition(position)
                // The new story gets a fresh full countdown, and the button is updated for the new
                // position.
                setupTimer()
                setupButton()
            } else {
                finish()
            }
        }
    }

    private fun setupButton() {
        val text =
            if (position == storiesSize - 1) R.string.choose_bonuses else R.string.next
        binding.btnAction.apply {
            setText(text)
            // The click handler reads position when tapped, so on the last story it opens the
            // bonus screen instead of advancing.
            setOnClick {
                if (position == storiesSize - 1) {
                    ConnectBonusActivity.start(this@StoriesActivity)
                } else {
                    showNextStory()
                }
            }
        }
    }

    private fun showPreviousStory() {
        binding.apply {
            // On the first story, going back does nothing and the timer keeps running.
            if (position > 0) {
                position -= 1
                progressAdapter.setPosition(position)
                rvStories.scrollToPosition(position)
                setupTimer()
                setupButton()
            }
        }
    }


    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, StoriesActivity::class.java)
            )
        }
    }

}
