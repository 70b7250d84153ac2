/*
 * Handles taps on the registration error block: when it is clickable, the tap is logged and then
 * either a fraud-block toast is shown or registration is opened.
 */
package kg.beeline.odp.ui.home.fragment

import android.view.View

import kg.beeline.core.utils.showToast
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.odp.R
import kg.beeline.odp.ui.registration.RegistrationActivity

internal class PredregErrorClickHandler(private val isViewClickable: Boolean, private val homeFragment: HomeFragment): (View) -> Unit{
    override fun invoke(view: View) {
        // A non-clickable block ignores taps entirely, including the analytics event.
        if(isViewClickable) {
            homeFragment.analytics.logEvent("pers_error_block")
            // The fraud check runs at tap time, not when the handler is built.
            if (homeFragment.moreVM.isFraudBlocked()) {
                homeFragment.showToast(homeFragment.getString(R.string.fraud_block_text))
            } else {
                RegistrationActivity.start(
                    homeFragment.requireContext(),
                    RegistrationTypeEnum.REGISTRATION
                )
            }
        }
    }

}
