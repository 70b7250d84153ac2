/*
 * Shows the Happy Day info screen: on creation it observes the view model's happyDayInfo, wires
 * the toolbar's up arrow to back navigation, then asks the view model to fetch the info, whose
 * HTML text fills viewRewardText when it arrives.
 */
package kg.beeline.odp.ui.happyday

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.text.HtmlCompat
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.odp.databinding.ActivityHappyDayInfoBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoActivity : BaseActivity<HappyDayVM, ActivityHappyDayInfoBinding>() {
    override val vm: HappyDayVM by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeToLiveData()
        setupToolbar()
        vm.fetchHappyDayInfo()
    }

    private fun subscribeToLiveData(){
        vm.happyDayInfo.observe(this) {
            // A null info leaves the text unchanged; otherwise the HTML is parsed in legacy mode
            // so its tags render as styled text.
            it.info?.let{ info ->
                binding.viewRewardText.text = HtmlCompat.fromHtml(info, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * The getter inflates a new binding on every read.
     */
    override val viewBinding get()= ActivityHappyDayInfoBinding.inflate(layoutInflater)

    companion object{
        fun start(context: Context) {
            context.startActivity(Intent(context, InfoActivity::class.java))
        }
    }
}
