/*
 * Mutable eSIM status record where qr defaults to an empty string and level1Comment defaults to
 * null.
 */
package kg.beeline.data.models

data class EsimStatus(
	var msisdn: String,
	var personificationStatus: String,
	var level1Comment: String? = null,
	var qr: String? = "",
	var sid: String
)
