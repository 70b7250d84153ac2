/*
 * Bottom sheet with two recharge options, each of which launches a USSD call built by Helper and
 * then closes the sheet. The phone option dials a fixed code. The router option builds its code
 * from the msisdn stored in SharePrefs, which is obtained through Koin injection.
 */
package kg.beeline.odp.ui.m2m.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kg.beeline.core.utils.setOnClick
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.databinding.BottomSheetM2mRechargeBinding
import kg.beeline.odp.includes.Helper

import org.koin.android.ext.android.inject

class M2MRechargeBottomSheet : BottomSheetDialogFragment() {
    /**
     * Inflated on first access and kept for the fragment's lifetime; onCreateView returns this
     * same root.
     */
    private val binding by lazy {
        BottomSheetM2mRechargeBinding.inflate(layoutInflater)
    }

    private val sharedPreferences by inject<SharePrefs>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): ConstraintLayout {
        return binding.root
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // dismiss runs after startActivity, so the sheet closes only once the dialer intent has
        // been handed off.
        binding.btnPhone.setOnClick {
            startActivity(Helper.getUSSDCallIntent("*2200#"))
            dismiss()
        }

        // USSD request built from the subscriber's number in local format
        binding.btnRouter.setOnClick {
            // Only a leading "996" is changed; "996555123456" becomes
            // "0555123456". A null msisdn is inserted as the text "null".
            startActivity(
                    Helper.getUSSDCallIntent(
                            "*552*${
                                sharedPreferences.msisdn?.replaceFirst(Regex("^996"), "0")
                            }*PIN2#"
                    )
            )
            dismiss()
        }

    }

}
