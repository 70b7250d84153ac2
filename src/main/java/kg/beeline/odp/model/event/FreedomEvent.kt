/*
 * Defines the closed set of payment-feature events sent as CoreEvent: classes carry fetched
 * receipts, auto-payment settings, cards, an add-card URI, a tariff or a from/to range, while
 * objects only signal an outcome.
 */
package kg.beeline.odp.model.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.models.freedomPay.AutoPay
import kg.beeline.data.models.freedomPay.Cards
import kg.beeline.data.models.freedomPay.Receipt
import kg.beeline.data.models.tariff.Tariff

sealed class FreedomEvent : CoreEvent {
    class FetchResult(val transactions: List<Receipt>) : FreedomEvent()
    class AutoPaymentsFetch(val autoPay: AutoPay) : FreedomEvent()
    class CardFetch(val cards: List<Cards>) : FreedomEvent()
    class FetchAddCardUri(val uri: String) : FreedomEvent()
    class FetchMyTariff(val tariff: Tariff) : FreedomEvent()
    class Range(val from: String, val to: String) : FreedomEvent()

    /**
     * Objects are single shared instances without payload, so equality checks match them.
     */
    object IsMainCardChanged : FreedomEvent()
    object IsCardDeleteSuccessful : FreedomEvent()
    object FetchLastPayment : FreedomEvent()
    object FetchReceipt : FreedomEvent()
    object IsPaymentSuccess : FreedomEvent()
    object FetchPaymentFailure : FreedomEvent()
    object AutoPayUpdateSuccess : FreedomEvent()
}
