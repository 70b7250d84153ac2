/*
 * Groups balances, subscription, offers and a mutable, nullable current tariff for one dashboard.
 */
package kg.beeline.data.models.dashboard

import kg.beeline.data.models.tariff.Tariff

class Dashboard(
    val balances: List<BalanceResponse>,
    val subscription: Subscription,
    val offers: List<OfferDetailed>,
    var currentSubscription: Tariff?
)
