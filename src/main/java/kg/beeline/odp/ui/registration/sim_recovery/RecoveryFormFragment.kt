/*
 * Runs the recovery form for a physical SIM or an eSIM, with the `isEsim` navigation argument
 * choosing which fields, hints and analytics events apply. Text from the three inputs goes into
 * the shared `SimRecoveryVM` on every edit and again on resume. The fragment reacts to that view
 * model's LiveData by enabling confirm, showing a number-mismatch warning, recoloring the
 * lost-number hint and filling the info list. Confirm stores the formatted contact number in
 * `PhotoRecognitionVM` and navigates to registration. Both view models are activity-scoped, so
 * their state outlives this fragment.
 */
package kg.beeline.odp.ui.registration.sim_recovery

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.MobileOperatorUtils
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.personification.DataStatus
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.beelineNumber
import kg.beeline.odp.databinding.FragmentRecoveryFormBinding
import kg.beeline.odp.ui.registration.registration.scan_documents.PhotoRecognitionVM
import kg.beeline.odp.ui.tariff.details.adapter.DetailsRV
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils

class RecoveryFormFragment : BaseFragment<SimRecoveryVM, FragmentRecoveryFormBinding>() {
    private val safeArgs : RecoveryFormFragmentArgs by navArgs()
    /**
     * The argument is read on first use. If the argument bundle lacks "isEsim",
     * `RecoveryFormFragmentArgs.fromBundle` throws `IllegalArgumentException` at that point.
     */
    private val isESim : Boolean by lazy { safeArgs.isEsim }

    private val analytics by inject<MyAnalyticsImpl>()

    private val detailsRV = DetailsRV()
    /**
     * `activityViewModel` shares one instance with every fragment of the hosting activity that
     * asks for the same type.
     */
    override val vm by activityViewModel<SimRecoveryVM>()
    private val photoRecognitionVM by activityViewModel<PhotoRecognitionVM>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewers()
        setupObservers()

        if(isESim) analytics.logEvent("view_Esim_form")
        else analytics.logEvent("view_recover_sim_form")
        // This runs after `setupViewers`, which has already called `fetchRecoverInfo(isESim)`, so
        // that fetch does not see this flag unless the view model sets it itself.
        vm.setIsRecoverTypeESim(isESim)
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentRecoveryFormBinding.inflate(inflater, container, false)

    private fun setupObservers() {
        vm.isFieldsValid.observe(viewLifecycleOwner){ isEnable ->
            binding.confirm.isEnabled = isEnable
        }

        // `areNumbersSame` emits a `DataStatus`, not a Boolean. Only NOTCORRECT shows the warning
        // text.
        vm.areNumbersSame.observe(viewLifecycleOwner){ areSame ->
            updateUi(areSame)
        }

        vm.lostMsisdn.observe(viewLifecycleOwner){ lostMsisdnTemp ->
            if(lostMsisdnTemp != null){
                // The value's `toString()` must fully match the `beelineNumber` regex. A null
                // value maps to FILL, which leaves the hint as it was.
                if(!lostMsisdnTemp.toString().matches(beelineNumber)){
                    updateLostMsisdnUI(DataStatus.NOTCORRECT)
                }else{
                    updateLostMsisdnUI(DataStatus.TRUE)
                }
            }else{
                updateLostMsisdnUI(DataStatus.FILL)
            }
        }

        vm.info.observe(viewLifecycleOwner){
            it?.let {  detailsRV.setData(it) }
        }
    }

    /**
     * FILL changes nothing, so a red "fill correct number" hint stays until a TRUE status arrives.
     */
    internal fun updateLostMsisdnUI(status: DataStatus){
        when(status){
            DataStatus.FILL -> {

            }
            DataStatus.TRUE -> {
                binding.lostMsisdnTIL.hint = getString(R.string.recoveryesim_lostmsisdn)
                binding.lostMsisdnTIL.setHintColor(R.color.midGray)
            }
            DataStatus.NOTCORRECT -> {
                binding.lostMsisdnTIL.hint = getString(R.string.fill_correct_number)
                binding.lostMsisdnTIL.setHintColor(R.color.red)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Pushes the current field contents, because the text watchers report only edits. This
        // keeps the view model in step with what the screen shows on return.
        vm.setContactNumber(binding.contactNumber.text)
        vm.setICCNumber(binding.iccNumber.text)
        vm.setLostMsisdn(binding.lostMsisdn.text)
    }

    private fun setupViewers() {
        // Asks the view model for the info for this form type. The result arrives through the
        // `info` observer into `detailsRV`.
        vm.fetchRecoverInfo(isESim)

        binding.recyclerView.apply {
            adapter = detailsRV
            // Moves the list to the end of its parent's drawing order, so it is drawn above its
            // siblings.
            bringToFront()
        }



        // Returning false leaves the IME action to the default handling after the keyboard is
        // hidden.
        binding.contactNumber.setOnEditorActionListener { _, _, _ ->
            Utils.hideKeyboard(this)
            false
        }
        binding.iccNumber.setOnEditorActionListener { _, _, _ ->
            false
        }

        binding.lostMsisdn.setOnEditorActionListener { _, _, _ ->
            false
        }

        binding.contactNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                vm.setContactNumber(s)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.iccNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                vm.setICCNumber(s)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.lostMsisdn.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                vm.setLostMsisdn(s)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // An eSIM form shows the warning and the contact-number subtitle and hides both ICC views.
        // A physical SIM form does the reverse.
        binding.warning .visibility = if(isESim) View.VISIBLE else View.GONE
        binding.iccNumberTIL.visibility = if(isESim) View.GONE else View .VISIBLE
        binding.iccSub.visibility = if(isESim) View.GONE else View .VISIBLE
        binding.contactNumberSub.visibility = if(isESim) View.VISIBLE else View .GONE

        // An eSIM form asks for a WhatsApp number in the same contact field.
        if(isESim) binding.contactNumberTIL.setHint(R.string.whatsappnumber)
        else binding.contactNumberTIL.setHint(R.string.contactNumber)


        binding.confirm.setOnClick {
            if(isESim) analytics.logEvent("filled_eSim_form")
            else analytics.logEvent("filled_recover_sim_form")
            // If the text is null, or formatting returns null, no temporary number is stored, but
            // navigation still happens.
            val phone = binding.contactNumber.text?.toString()
            phone?.let { MobileOperatorUtils.getFormattedPhone(it) }?.let {
                photoRecognitionVM.setTemporaryMsisdn(it)
            }
            findNavController().navigate(RecoveryFormFragmentDirections.toRegistration())
        }
    }

    private fun updateUi(status: DataStatus){
        when(status){
            DataStatus.FILL -> {
                binding.warningNumbers.visibility = View.GONE
            }
            DataStatus.NOTCORRECT -> {
                binding.warningNumbers.visibility = View.VISIBLE
                binding.warningNumbers.text =  getString(R.string.recovery_warning_numbers)
            }
            DataStatus.TRUE -> {
                binding.warningNumbers.visibility = View.GONE
            }
        }
    }
}

/**
 * Turns a color resource into a single-color state list, so the default hint looks the same in
 * every state.
 */
fun TextInputLayout.setHintColor(colorIdRes: Int) {
    setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, colorIdRes)))
}
