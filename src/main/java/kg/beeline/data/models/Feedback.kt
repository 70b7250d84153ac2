/*
 * Immutable feedback payload whose platform field is android unless a caller passes another value.
 */
package kg.beeline.data.models

data class Feedback(
		val text: String,
		val app_version: String,
		val call_back: Boolean,
		val msisdn: String,
		val platform: String = "android"
)
