/*
 * Request body that bundles analytics events with a language id, msisdn and app version. Source,
 * OS and app name take defaults unless they are given.
 */
package kg.beeline.data.models

import android.os.Build

data class BeelineAnalytics(
    val requests: List<BeelineEventsAnalytics>,
    val lang: Int?,
    val msisdn: String?,
    val appVersion: String,
    val sourceId: String = "YOUR_SOURCE_IDENTIFIER",
    val os: String = "Android ${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT})",
    val appName: String = "my_beeline_android"
)
