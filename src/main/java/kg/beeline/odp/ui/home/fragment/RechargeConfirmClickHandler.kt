/*
 * Runs when the tariff refresh dialog is confirmed: it logs the event with the subscription's
 * service code and title, then starts a USSD call intent.
 */
package kg.beeline.odp.ui.home.fragment

import android.content.DialogInterface
import android.os.Bundle

import kg.beeline.data.models.tariff.Tariff
import kg.beeline.odp.includes.Helper

internal class RechargeConfirmClickHandler(
    private val homeFragment: HomeFragment,
    private val currentSubscription: Tariff,
): (DialogInterface) -> Unit{
    override fun invoke(dialog: DialogInterface) {
        homeFragment.analytics.logEvent(
            "confirm_tariff_refresh",
            Bundle().apply {
                putString("service_id", currentSubscription.serviceCode)
                putString("service_name", currentSubscription.title)
                // The source is always tariff_details, whatever screen opened the dialog.
                putString("source", "tariff_details")
            }
        )
        // Analytics is logged first, so the event is recorded even if launching the call fails.
        homeFragment.startActivity(Helper.getUSSDCallIntent("*2200#"))
    }

}
