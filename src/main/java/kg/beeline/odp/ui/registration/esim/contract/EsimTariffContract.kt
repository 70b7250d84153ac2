/*
 * Launches TariffActivity for a tariff and reads a tariff back from its result; the pair's second
 * value is sent as the is_esim flag.
 */
package kg.beeline.odp.ui.registration.esim.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.odp.ui.tariff.details.TariffActivity

class EsimTariffContract : ActivityResultContract<Pair<Tariff, Boolean>, Tariff?>() {
    override fun createIntent(context: Context, input: Pair<Tariff, Boolean>) = Intent(
        context,
        TariffActivity::class.java
    ).apply {
        // The extras are keyed "TARIFF" and "is_esim", so the receiving activity must read these
        // same keys.
        putExtra("TARIFF", input.first)
        putExtra("is_esim", input.second)
    }

    /**
     * Cancelling, returning no intent, or leaving out RESULT_TARIFF all give null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Tariff? = if (resultCode == Activity.RESULT_OK && intent != null) {
        intent.getParcelableExtra(TariffActivity.RESULT_TARIFF)
    } else null

}
