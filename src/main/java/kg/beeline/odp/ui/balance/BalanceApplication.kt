/*
 * Shows two lines of text about a balance application. The first renders HTML with the stored
 * msisdn formatted as a phone number, and the second inserts the amount taken from the launching
 * intent's extras.
 */
package kg.beeline.odp.ui.balance

import android.content.Context
import android.os.Bundle
import android.view.MenuItem

import kg.beeline.core.ui.EmptyVM
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.MobileOperatorUtils
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityBalanceApplicationBinding
import kg.beeline.odp.utils.Utils

import org.koin.androidx.viewmodel.ext.android.viewModel

class BalanceApplication : BaseActivity<EmptyVM, ActivityBalanceApplicationBinding>() {
    override val vm: EmptyVM by viewModel()

    override val viewBinding get() = ActivityBalanceApplicationBinding.inflate(layoutInflater)

    /**
     * Read lazily on first use in onCreate, and a missing msisdn key yields the empty default.
     */
    private val prefs by lazy { getSharedPreferences("prefs", Context.MODE_PRIVATE) }
    private val msisdn by lazy { prefs.getString("msisdn", "") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = ""

        binding.text1.text =
            Utils.useHtml(
                getString(
                    R.string.balance_application_1,
                    msisdn?.let { MobileOperatorUtils.getUiFormattedPhone(it) }
                )
            )
        // When the extras hold no amount key, "0" is used instead.
        binding.text2.text = getString(R.string.balance_application_2, intent.extras!!.getString("amount", "0"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home item closes the activity, and the call still passes through to super
            // afterwards.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
