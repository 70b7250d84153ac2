/*
 * Converts a Dashboard to JSON text and back with one Gson instance; a null on either side passes
 * straight through as null.
 */
package kg.beeline.data.database.converters

import com.google.gson.Gson
import kg.beeline.data.models.dashboard.Dashboard

/**
 * Stores a dashboard as its JSON text.
 */
class DashboardTypeConverter {

    private val gson = Gson()

    fun dashboardToJson(dashboard: Dashboard?): String? = dashboard?.let { gson.toJson(it) }

    fun jsonToDashboard(json: String?): Dashboard? = json?.let { gson.fromJson(it, Dashboard::class.java) }
}
