/*
 * Pairs one banner with an id and a non-null msisdn string.
 */
package kg.beeline.data.models.banner

class BannerWithMsisdn(val id: Long, val msisdn: String, val banner: Banner)
