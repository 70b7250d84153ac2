/*
 * Hosts the lottery screens and builds the intents that start them; the tickets intent only adds a
 * boolean "tickets" extra. The activity gets LotteryVM from Koin and shares it with fragments that
 * request the activity-scoped instance.
 */
package kg.beeline.odp.ui.lottery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.odp.databinding.ActivityLotteryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class LotteryActivity : BaseActivity<LotteryVM, ActivityLotteryBinding>() {
    companion object {
        fun start(context: Context) = context.startActivity(createIntent(context))

        fun createTicketsIntent(context: Context) = createIntent(context).apply {
            putExtra("tickets", true)
        }

        fun createIntent(context: Context) = Intent(context, LotteryActivity::class.java)
    }

    override val vm: LotteryVM by viewModel()

    /**
     * Declared with get(), so each read inflates a new binding rather than returning a cached one.
     */
    override val viewBinding get() = ActivityLotteryBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
