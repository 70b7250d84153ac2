/*
 * Drives the eSIM order form, where the user picks a number and a tariff on other screens and
 * types a phone number and an email here. Choices come back through LiveData on an EsimVM scoped
 * to the activity, and the observers fill in the cards. Whether esimUniqueCode is empty picks what
 * Next does: openNextPage installs one click handler, and each text change calls
 * updateNextButtonState, which replaces that handler with an email-checking one only while the
 * code is empty.
 */
package kg.beeline.odp.ui.registration.esim.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.core.utils.visible
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentEsimDataFillingBinding
import kg.beeline.odp.ui.registration.esim.vm.EsimVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.navigate
import kg.beeline.odp.utils.visible
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FillingEsimDataFragment : BaseFragment<EsimVM, FragmentEsimDataFillingBinding>() {

    internal val analytics by lazy {MyAnalyticsImpl.getInstance(requireContext())}
    /**
     * Scoped to the activity, so the number and tariff screens write to this same instance and
     * their choices are still here when the user comes back.
     */
    override val vm by activityViewModel<EsimVM>()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEsimDataFillingBinding =
        FragmentEsimDataFillingBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setupView()
    }

    private fun setupView(){
        with(binding){
            binding.phoneCardView.setOnClick {navigate(FillingEsimDataFragmentDirections.actionFillingEsimDataToSelectEsimNumber())}
            binding.tariffCardView.setOnClick {
                // A tariff can be chosen only after a number, so the tariff screen is never opened
                // with no number set.
                if (vm.isEsimMsisdnFieldValid()) {
                    navigate(FillingEsimDataFragmentDirections.actionFillingEsimDataToSelectEsimTariff())
                } else {
                    showToast("Необходимо выбрать номер!", false)
                }
            }

            phoneNumberInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateNextButtonState()
                }
            })

            emailInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateNextButtonState()
                }
            })

            // This is worked out once, at view setup; the observers below do not update it later.
            selectGroup.visible(vm.isEsimMsisdnFieldValid() && vm.isEsimTariffFieldValid())

        }
    }


    private fun setupViewModel() {
        with(binding) {
            vm.esimSelectedNumber.observe(viewLifecycleOwner) {
                it?.let { updateNumberUI(it) }
            }
            vm.esimSelectedTariff.observe(viewLifecycleOwner) {
                updateTariffUI(it!!.title!!)
            }
            vm.esimUniqueCode.observe (viewLifecycleOwner){
                // If a unique code is present, the registration path is in use: the status view is
                // shown and Next goes to the unique-code screen. Each new value installs a fresh
                // Next handler.
                persStatus.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                openNextPage(!it.isNullOrEmpty())
            }
        }
    }

    internal fun openNextPage(isFromRegistration: Boolean) {
        // This handler stays in place until a text change calls updateNextButtonState with an
        // empty unique code.
        binding.btnNext.setOnClick {
            if (isFromRegistration) {
                binding.apply {
                    // Locks the inputs before leaving, so the number, tariff and contact fields
                    // can no longer be opened on this path.
                    phoneCardView.isClickable = false
                    tariffCardView.isClickable = false
                    phoneNumberContainer.isClickable = false
                    emailContainer.isClickable = false
                }
                navigate(FillingEsimDataFragmentDirections.actionGoToEsimUniqueCode())
                analytics.logEvent("esim_finish_order")
            } else {
                analytics.logEvent("esim_register")
                vm.setUserEsimData(binding.phoneNumberInput.text.toString(), binding.emailInput.text.toString())
                navigate(FillingEsimDataFragmentDirections.actionGoToRegistrationNav())
            }
        }
    }

    private fun updateNextButtonState() {
        // rawText is compared to exactly nine characters; a shorter or longer value keeps Next
        // disabled.
        val isPhoneNumberValid = binding.phoneNumberInput.rawText.length == 9
        val  isValidEmail = isValidEmail(binding.emailInput.text.toString())
        // Next is enabled only when both checks pass on the latest text in both fields.
        binding.btnNext.isEnabled = isPhoneNumberValid && isValidEmail

        // Replaces the click handler set by openNextPage, except on the registration path
        if (!vm.esimUniqueCode.value.isNullOrEmpty()) return
        binding.btnNext.setOnClick {
            if (!isValidEmail){
                showToast(getString(R.string.incorrect_email))
            } else{
                vm.setUserEsimData(binding.phoneNumberInput.text.toString(), binding.emailInput.text.toString())
                navigate(FillingEsimDataFragmentDirections.actionGoToRegistrationNav())
            }
        }
    }
    private fun isValidEmail(email: String): Boolean {
        val emailPattern = "^[\\w-\\.]+@([\\w-]+\\.)+[\\w-]{2,4}\$"
        return email.matches(emailPattern.toRegex())
    }

    private fun updateNumberUI(msisdn: String) {
        binding.numberTitle.visible()
        binding.number.setText(msisdn)
    }

    private fun updateTariffUI(title: String) {
        binding.tariffTitle.visible()
        binding.tariff.setText(title)
    }
}
