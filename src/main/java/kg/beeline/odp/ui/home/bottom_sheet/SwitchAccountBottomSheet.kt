/*
 * Presents a bottom sheet that lists the given user accounts, so the user can pick one or add a
 * new number. create stores the list and the callback on a fresh instance before showing it, and
 * onViewCreated reads both to fill the adapter and wire the buttons. Either action blanks the
 * stored balance tokens in the "prefs" shared preferences and then dismisses the sheet.
 */
package kg.beeline.odp.ui.home.bottom_sheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.user.UserModel
import kg.beeline.odp.databinding.BottomSheetSwitchNumberBinding
import kg.beeline.odp.ui.auth.AuthorizationActivity
import kg.beeline.odp.ui.home.bottom_sheet.adapter.AccountsRV
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.json.JSONException

class SwitchAccountBottomSheet : BottomSheetDialogFragment() {

    private val prefs by lazy { requireContext().getSharedPreferences("prefs", Context.MODE_PRIVATE) }
    /**
     * Assigned only by create and invoked with the number reported for the tapped row, before the
     * tokens are blanked.
     */
    private var onAccountClick : ((msisdn: String) -> Unit)? = null
    private var users: List<UserModel>? = null

    private val binding by lazy { BottomSheetSwitchNumberBinding.inflate(layoutInflater) }
    private val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }
    private val adapter : AccountsRV by lazy { AccountsRV() }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): MaterialCardView {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a list from create, the sheet stays empty: no adapter is attached and neither
        // action gets a handler.
        val numbers = users ?: return

        binding.apply {
            rvNumbers.adapter = adapter
            adapter.setNumbers(numbers)
            adapter.setOnNumberClick {
                onAccountClick?.invoke(it)
                try {
                    // Overwrites both tokens with empty strings instead of removing the keys, and
                    // each write is its own asynchronous apply().
                    prefs.edit().putString("balance_token", "").apply()
                    prefs.edit().putString("balance_refresh_token", "").apply()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                dismiss()
            }
            // The add button shows only while fewer than five accounts are listed: with 4 accounts
            // it is visible, with 5 it is hidden.
            btnAddNumber.setIsVisible(numbers.size < 5)
            btnAddNumber.setOnClick {
                // Starts authorization with true before the tokens are blanked, while the sheet is
                // still attached, so requireContext() is valid.
                AuthorizationActivity.start(requireContext(), true)
                try {
                    prefs.edit().putString("balance_token", "").apply()
                    prefs.edit().putString("balance_refresh_token", "").apply()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                dismiss()
            }
        }
    }

    companion object {
        fun create(
            fragmentManager: FragmentManager,
            users : List<UserModel>,
            onAccountClick : ((msisdn: String) -> Unit)
        ){
            // Fields are assigned before show so they are in place when onViewCreated runs; show
            // is given no tag.
            SwitchAccountBottomSheet().apply{
                this.users = users
                this.onAccountClick = onAccountClick
            }.show(fragmentManager, null)
        }
    }

}
