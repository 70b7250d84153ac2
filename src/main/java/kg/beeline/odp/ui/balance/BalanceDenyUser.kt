/*
 * Logs a view event once its view exists and offers one button. The button logs a click event and
 * opens an app's store page, first through the market scheme and then through a web URL if no app
 * handles that scheme.
 */
package kg.beeline.odp.ui.balance

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kg.beeline.core.ui.EmptyVM
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.common.ApiKeys
import kg.beeline.odp.databinding.FragmentBalanceDenyUserBinding
import kg.beeline.odp.utils.MyAnalyticsImpl

import org.koin.androidx.viewmodel.ext.android.viewModel

class BalanceDenyUser : BaseFragment<EmptyVM, FragmentBalanceDenyUserBinding>() {
    override val vm: EmptyVM by viewModel()
    /**
     * Created lazily because requireContext() only works once the fragment is attached, and its
     * first use is in onViewCreated.
     */
    private val analytics by lazy { MyAnalyticsImpl(requireContext()) }

    companion object {
        /**
         * JvmStatic lets Java callers call newInstance() directly on the class without going
         * through Companion.
         */
        @JvmStatic
        fun newInstance() = BalanceDenyUser()
    }

    /**
     * Inflates without attaching, so the container only supplies layout params.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentBalanceDenyUserBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every onViewCreated, so recreating the view, for example when returning from
        // the back stack, logs the event again.
        analytics.logEvent("view_balance_user_deny")
        binding.btnGetOtp.setOnClick {
            analytics.logEvent("click_balance_gplay_link")
            // The market scheme needs an installed app that handles it, and without one
            // startActivity throws ActivityNotFoundException, which the catch below handles.
            try {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ru.mitapp.beeline_wallet"))
                )
            } catch (ex: ActivityNotFoundException) {
                // No store app installed: open the store page in a browser
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(ApiKeys.webUrl() + "store/apps/details?id=ru.mitapp.beeline_wallet")
                    )
                )
            }
        }
    }
}
