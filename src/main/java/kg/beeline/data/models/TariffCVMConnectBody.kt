/*
 * Carries an offer id and a channel id as a plain class, so instances compare by reference.
 */
package kg.beeline.data.models

class TariffCVMConnectBody(
    val offerId: Long,
    val channelId: Int
)
