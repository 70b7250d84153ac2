/*
 * Handles a tap on the home bonus block by opening one of four bonus-related screens, chosen from
 * flags fixed at construction. The flags are tested in declaration order, so the business bonus
 * flag wins over claiming, and claiming wins over the bonuskana state. Both bonuskana branches log
 * an event carrying the current subscription's service code, stored as null when the dashboard or
 * its subscription is absent.
 */
package kg.beeline.odp.ui.home.fragment

import android.os.Bundle
import android.view.View

import kg.beeline.data.models.dashboard.Dashboard
import kg.beeline.odp.ui.tariff.bonuskana.connect.ConnectBonusActivity
import kg.beeline.odp.ui.tariff.details.TariffActivity

internal class HomeBlockClickHandler(
    private val isItBusinessBonusTariff: Boolean,
    private val homeFragment: HomeFragment,
    private val isNeedToClaimPowers: Boolean,
    private val isItBonuskanaTariff: Boolean,
    private val dashboard: Dashboard?,
): (View) -> Unit{
    override fun invoke(view: View) {
        when {
            isItBusinessBonusTariff -> {
                homeFragment.analytics.logEvent("businessbonusblock")
                TariffActivity.startBusinessBonusStatePage(homeFragment.requireContext())
            }
            // Unlike the other branches, this one logs no analytics event.
            isNeedToClaimPowers -> {
                TariffActivity.startClaimBonusesPage(homeFragment.requireContext())
            }
            isItBonuskanaTariff -> {
                homeFragment.analytics.logEvent(
                    "eto_change_bonus",
                    Bundle().apply {
                        putString("service_id", dashboard?.currentSubscription?.serviceCode)
                    }
                )
                TariffActivity.startBonusStatePage(homeFragment.requireContext())
            }
            // Reached only when isItBonuskanaTariff is false, so together with the previous branch
            // exactly one branch always runs.
            isItBonuskanaTariff.not() -> {
                homeFragment.analytics.logEvent(
                    "eto_choose_bonus",
                    Bundle().apply {
                        putString("service_id", dashboard?.currentSubscription?.serviceCode)
                    }
                )
                ConnectBonusActivity.start(homeFragment.requireContext())
            }
        }
    }

}
