/*
 * Asks the server for a one-time code that lets the user see the balance for the phone number
 * stored in shared preferences under "msisdn". A tap on the button calls vm.fetchOtpRequest with
 * that number, and the answer comes back through two LiveData streams observed with the view's
 * lifecycle. A "SUCCESS" status on otpRequest opens BalanceVerifyOTPActivity, and any other
 * response shows a toast. A FetchOtpRequestError event instead replaces this fragment with
 * BalanceDenyUser in R.id.fragment_container.
 */
package kg.beeline.odp.ui.balance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.toast
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentBalanceOtpRequestBinding
import kg.beeline.odp.ui.balance.event.BalanceEvent
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.viewModel

class BalanceOtpRequestFragment : BaseFragment<BalanceVM, FragmentBalanceOtpRequestBinding>() {

    override val vm by viewModel<BalanceVM>()

    /**
     * Lazy, so requireContext() runs only on first use, once the fragment is attached.
     */
    private val analytics by lazy { MyAnalyticsImpl(requireContext()) }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBalanceOtpRequestBinding {
        return FragmentBalanceOtpRequestBinding.inflate(inflater, container, false)
    }

    /**
     * Also lazy for the same reason, and it reads the private "prefs" file.
     */
    private val prefs by lazy {
        requireContext().getSharedPreferences(
            "prefs",
            Context.MODE_PRIVATE
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        initObservers()
    }

    private fun initUI() {

        // The number is read once per view creation, and a missing key gives the empty default, so
        // the request is then sent with an empty number.
        val number = prefs.getString("msisdn", "")

        with(binding) {


            btnGetOtp.setOnClick {
                vm.fetchOtpRequest(number!!)
            }

            // The number is inserted into the formatted info text.
            textInfo.text = getString(R.string.get_otp_for_balance_by_number, number)

        }

        // Logged once each time the view is created.
        analytics.logEvent("view_balance_otp_request")

    }

    private fun initObservers() {
        with(vm) {

            /** error event **/

            event.observe(viewLifecycleOwner) {

                // Only FetchOtpRequestError is handled, and other BalanceEvent values are ignored.
                when (it) {
                    is BalanceEvent.FetchOtpRequestError -> {

                        alertIdent()

                    }
                }
            }

            /** response **/

            otpRequest.observe(viewLifecycleOwner) {

                // The status must be exactly "SUCCESS", and a null status falls to the error
                // branch.
                if (it.status != null && it.status == "SUCCESS") {

                    val intent = Intent(
                        requireContext(),
                        BalanceVerifyOTPActivity::class.java
                    )

                    startActivity(intent)

                } else {

                    // if we have a message from server, show it to user. or we show a generic error information

                    if (it.data?.message != null) {
                        // The nested data.message takes priority over the top-level message, and
                        // R.string.error_v2 is used only when both are null.
                        toast(it.data?.message.toString())
                    } else if (it.message != null) {
                        toast(it.message.toString())
                    } else {
                        toast(getString(R.string.error_v2))
                    }
                }
            }
        }


    }

    companion object {
        @JvmStatic
        fun newInstance() =
            BalanceOtpRequestFragment()
    }

    private fun alertIdent() {

        // parentFragmentManager throws when the fragment is not attached, so an event that arrives
        // after detaching is dropped here.
        if (!isAdded) {
            return
        }

        val fragment = BalanceDenyUser.newInstance()

        // An exception from the transaction, such as a commit after the state is saved, is caught
        // and ignored, and then the deny screen is not shown.
        try {
            // replace removes this fragment from R.id.fragment_container and shows BalanceDenyUser in its
            // place.
            parentFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        } catch (exception: Exception) {

        }
    }
}
