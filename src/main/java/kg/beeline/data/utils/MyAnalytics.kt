/*
 * Abstracts event logging with three overloads: an event name only, a Bundle of parameters, or a
 * single key-value pair.
 */
package kg.beeline.data.utils

import android.os.Bundle

interface MyAnalytics {

    fun logEvent(event: String)
    fun logEvent(event: String, bundle: Bundle)
    fun logEvent(event: String, key: String, value: String)
}
