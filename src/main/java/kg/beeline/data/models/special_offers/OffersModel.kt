/*
 * Describes one special offer as an immutable value: titles, images, prices, period, service codes
 * and response options. Every field is nullable, so callers must handle any missing piece.
 */
package kg.beeline.data.models.special_offers

import android.os.Parcelable
import kg.beeline.data.models.tariff.Image
import kg.beeline.data.models.tariff.TariffProperty
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties, so an offer can travel
 * in a Bundle and new fields need no hand-written parcel code.
 */
@Parcelize
data class OffersModel(
        val hashId: String?,
        val offerId: Int?,
        val offerTitle: String?,
        val offerName: String?,
        val offerDescription: String?,
        val cardIcon: Image?,
        val backgroundOffer: Image?,
        val outlineTitle: String?,
        val services: List<TariffProperty>?,
        val oldPrice: Int?,
        val actualPrice: Int?,
        val offerStartPeriod: String?,
        val offerEndPeriod: String?,
        val period: String?,
        val category: String?,
        val serviceCode: String?,
        val primaryText: String?,
        val isInteractive: Boolean?,
        val possibleResponse: String?,
        val type: String?,
        val additionalServiceCode: String? = null,
        val offerLogo: Image?,
        val serviceDescription: String? = null
) : Parcelable
