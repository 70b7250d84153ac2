/*
 * Turns app events into analytics payloads and sends them in the background. Each logEvent
 * overload converts its parameters into a map and passes it to httpLogEvent. httpLogEvent reads
 * the language and msisdn from SharePrefs, stamps the current date, and wraps one event in the
 * data model. It then launches a coroutine in lifecycleScope that calls the service on the IO
 * dispatcher.
 */
package kg.beeline.odp.utils

import android.os.Bundle

import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope

import java.util.Date

import kg.beeline.core.network.model.ServerException
import kg.beeline.data.api.BeelineAnalyticsService
import kg.beeline.data.models.BeelineAnalyticsLang
import kg.beeline.data.models.BeelineEventsAnalytics
import kg.beeline.data.models.BeelineParam
import kg.beeline.data.models.langId
import kg.beeline.data.utils.SharePrefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BeelineAnalytics(
        private val sharePrefs: SharePrefs,
        private val beelineAnalyticsService: BeelineAnalyticsService
) :
        LifecycleService() {
    private val dateFormatter = DateFormatter()
    fun logEvent(event: String) {
        httpLogEvent(event, null)
    }

    fun logEvent(event: String, bundle: Bundle) {
        val map = HashMap<String, Any?>()

        // Only String values survive, because Bundle.getString returns null for keys holding other
        // types.
        bundle.keySet().forEach {
            map[it] = bundle.getString(it)
        }
        httpLogEvent(event, map)
    }

    fun logEvent(event: String, key: String, value: String?) {
        val map = HashMap<String, Any?>()
        map[key] = value
        httpLogEvent(event, map)
    }


    /**
     * Both msisdn and lang must be non-null, or this throws. lang must also match a
     * BeelineAnalyticsLang constant name, or valueOf throws IllegalArgumentException here, outside
     * the coroutine's catch.
     */
    private fun httpLogEvent(event: String, params: HashMap<String, Any?>?) {
        val lang = sharePrefs.lang
        val msisdn = sharePrefs.msisdn!!

        val paramList = arrayListOf<BeelineParam>()
        params?.forEach { s, a ->
            paramList.add(BeelineParam(s, a))
        }
        val eventDate= dateFormatter.sourceDateFormat2.format(Date())
        val eventsAnalyticsLIst = listOf(
            BeelineEventsAnalytics(event, eventDate, paramList)
        )
        // An empty msisdn is sent as "000".
        val beelineAnalyticsModels =
            kg.beeline.data.models.BeelineAnalytics(
                eventsAnalyticsLIst,
                BeelineAnalyticsLang.valueOf(lang!!).langId(),
                msisdn.ifEmpty { "000" },
                "3.75"
            )
        // lifecycleScope is cancelled when the service is destroyed, so a pending send can be
        // dropped.
        lifecycleScope.launch {
            sendAnalytics(beelineAnalyticsModels)
        }
    }

    /**
     * Only ServerException and IllegalArgumentException are caught and printed; any other
     * exception still propagates out of the coroutine.
     */
    private suspend fun sendAnalytics(beelineAnalyticsModels: kg.beeline.data.models.BeelineAnalytics) {
        return withContext(Dispatchers.IO) {
            try {
                beelineAnalyticsService.sendAnalytics(beelineAnalyticsModels)
            } catch (e: ServerException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }
}
