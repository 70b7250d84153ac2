/*
 * Has the same fields and defaults as BeelineAnalytics: events plus language id, msisdn and app
 * version, with source, OS and app name filled in by default.
 */
package kg.beeline.data.models

import android.os.Build

data class BeelineAnalyticsModel(
    val requests: List<BeelineEventsAnalytics>,
    val lang: Int?,
    val msisdn: String?,
    val appVersion: String,
    val sourceId: String = "YOUR_SOURCE_IDENTIFIER",
    val os: String = "Android ${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT})",
    val appName: String = "my_beeline_android"
)
