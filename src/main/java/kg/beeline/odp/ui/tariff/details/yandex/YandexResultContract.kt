/*
 * Adapts YandexOAuthProcessor to the Activity Result API, so a launcher starts Yandex login with
 * no input and receives the token string.
 */
package kg.beeline.odp.ui.tariff.details.yandex

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class YandexResultContract(private val yandexOAuthProcessor: YandexOAuthProcessor) :
    ActivityResultContract<Unit?, String?>() {
    override fun createIntent(context: Context, input: Unit?): Intent {
        return yandexOAuthProcessor.getAuthIntent(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // Any exception, including YandexAuthException, becomes a null result.
        return runCatching { yandexOAuthProcessor.getAuthToken(resultCode, intent) }.getOrNull()
    }

}
