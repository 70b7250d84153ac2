/*
 * Mutable response with nullable fields, where data starts as a new Data instance rather than
 * null.
 */
package kg.beeline.data.models

data class GrsResponse(

	var status: Int? = null,
	var msg: String? = null,
	var log: String? = null,
	var data: Data? = Data()
)
