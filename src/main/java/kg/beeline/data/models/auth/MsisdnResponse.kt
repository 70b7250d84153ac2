package kg.beeline.data.models.auth

/**
 * msisdn defaults to null, so an empty response leaves it null.
 */
class MsisdnResponse(val msisdn: String? = null)
