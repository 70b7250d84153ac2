/*
 * Pairs a dashboard with the msisdn it belongs to.
 */
package kg.beeline.data.models.dashboard

class DashboardComposition (
	val dashboard: Dashboard,
	val msisdn: String
)
