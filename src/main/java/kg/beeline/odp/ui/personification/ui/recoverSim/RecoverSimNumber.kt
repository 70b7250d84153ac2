/*
 * Collects the data for recovering a SIM or eSIM (a contact number, an ICC number for a physical
 * SIM only, and the lost number) and passes each edit to the shared RecoverVM, whose LiveData
 * drives which button, hint and warning states are shown. The isEsim navigation argument selects
 * the analytics events, title, hints and visible fields. onViewCreated wires views and listeners
 * first, then observers, then tells RecoverVM the recovery type. Both view models come from Koin's
 * sharedViewModel, so they are scoped to the host activity and shared with its other fragments.
 */
package kg.beeline.odp.ui.personification.ui.recoverSim

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.beelineNumber
import kg.beeline.odp.databinding.FragmentRecoversimnumberBinding
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.odp.ui.personification.ui.personification.DataStatus
import kg.beeline.odp.ui.personification.ui.personification.DataStatus.FILL
import kg.beeline.odp.ui.personification.ui.personification.DataStatus.NOTCORRECT
import kg.beeline.odp.ui.personification.ui.personification.DataStatus.TRUE
import kg.beeline.odp.ui.personification.ui.personification.setHintColor
import kg.beeline.odp.ui.tariff.details.adapter.DetailsRV
import kg.beeline.odp.utils.Utils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RecoverSimNumber : Fragment() {
  private lateinit var binding: FragmentRecoversimnumberBinding
  private val viewModel: PersonificationViewModel by sharedViewModel()
  private val vm: RecoverVM by sharedViewModel()
  private val safeArgs: RecoverSimNumberArgs by navArgs()
  /**
   * Read from the navigation arguments on first use; every eSIM versus physical SIM branch below
   * depends on it.
   */
  private val isESim: Boolean by lazy {
    safeArgs.isEsim
  }

  /**
   * Created once per fragment instance and filled from vm.info.
   */
  private val detailsRV = DetailsRV()
  
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentRecoversimnumberBinding.inflate(inflater, container, false)
    return binding.root
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViewers()
    setupObservers()
    if (isESim) viewModel.setAnalytics("view_Esim_form")
    else viewModel.setAnalytics("view_recover_sim_form")
    vm.setIsRecoverTypeESim(isESim)
  }
  
  private fun setupObservers() {
    // Confirm stays clickable only while RecoverVM reports the fields as valid.
    vm.isFieldsValid.observe(viewLifecycleOwner) { binding.confirm.isEnabled = it }
    vm.areNumbersSame.observe(viewLifecycleOwner) { updateUi(it) }
    // A null value maps to FILL, which leaves the hint as it is; text that fails the beelineNumber
    // regex maps to NOTCORRECT and a red hint.
    vm.lostMsisdn.observe(viewLifecycleOwner){
      if (it!=null){
        if (!it.toString().matches(beelineNumber)){
          updateLostMsisdnUI(NOTCORRECT)
        }else
          updateLostMsisdnUI(TRUE)
      }else
        updateLostMsisdnUI(FILL)
    }
    // A null value is skipped, so the list keeps its previous rows.
    vm.info.observe(viewLifecycleOwner) {
      if (it != null) {
        detailsRV.setData(it)
      }
    }
  }
  
  /**
   * FILL has no branch, so after a NOTCORRECT the red hint stays until a valid number arrives.
   */
  internal fun updateLostMsisdnUI(dataStatus: DataStatus) {
    when(dataStatus){
      TRUE ->{
        binding.lostMsisdnTIL.hint = getString(R.string.recoveryesim_lostmsisdn)
        binding.lostMsisdnTIL.setHintColor(R.color.midGray)
      }
      NOTCORRECT -> {
        binding.lostMsisdnTIL.hint = getString(R.string.fill_correct_number)
        binding.lostMsisdnTIL.setHintColor(R.color.red)
      }
      else -> {}
    }
  }
  
  /**
   * Re-sends the current text of all three fields so RecoverVM matches what the views show when
   * the screen resumes, including text that was set without a change event.
   */
  override fun onResume() {
    super.onResume()
    vm.setContactNumber(binding.contactNumber.text)
    vm.setICCNumber(binding.iccNumber.text)
    vm.setLostMsisdn(binding.lostMsisdn.text)
  }
  
  private fun setupViewers() {
    // Starts loading the details list for the chosen recovery type each time the view is created.
    vm.fetchRecoverInfo(isESim)
    binding.recyclerView.adapter = detailsRV
    // Raises the list above its sibling views in the same parent.
    binding.recyclerView.bringToFront()
    
    // Hides the keyboard; returning false lets the default editor action still run.
    binding.contactNumber.setOnEditorActionListener { _, _, _ ->
      Utils.hideKeyboard(this)
      false
    }
    binding.iccNumber.setOnEditorActionListener { _, _, _ -> false }
    binding.lostMsisdn.setOnEditorActionListener { _, _, _ -> false }
  
    // Every edit, including clearing the field, is passed to RecoverVM, which recomputes validity.
    binding.contactNumber.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable?) {
        vm.setContactNumber(s)
      }
    })
    
    binding.iccNumber.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable?) {
        vm.setICCNumber(s)
      }
    })
    
    binding.lostMsisdn.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable?) {
        vm.setLostMsisdn(s)
      }
    })
    
    binding.backBtn.setOnClick { Utils.navigateUp(this) }
    binding.appBarTitle.text =
      if (isESim) getString(R.string.recoveryesim_card) else getString(R.string.recoverysim_card)
    // For an eSIM, the warning and the contact number sub-label are shown and the ICC input with
    // its label is hidden; for a physical SIM it is the reverse.
    binding.warning.isVisible = isESim
    binding.iccNumberTIL.isVisible = !isESim
    binding.iccSub.isVisible = !isESim
    binding.contactNumberSub.isVisible = isESim
    if (isESim) {
      binding.contactNumberTIL.hint = getString(R.string.whatsappnumber)
    } else binding.contactNumberTIL.hint = getString(R.string.contactNumber)
    
    // Logs which form was completed, then moves to the first step without checking the fields
    // again; the enabled state set by isFieldsValid is the only gate.
    binding.confirm.setOnClick {
      if (isESim) viewModel.setAnalytics("filled_eSim_form")
      else viewModel.setAnalytics("filled_recover_sim_form")
      Utils.navigate(this, RecoverSimNumberDirections.actionRecoverSimNumberToFirstStep())
    }
  }
  
  /**
   * Reflects areNumbersSame: the warning shows only for NOTCORRECT, while FILL and TRUE hide it.
   */
  private fun updateUi(dataStatus: DataStatus) {
    when (dataStatus) {
      DataStatus.FILL, DataStatus.TRUE -> {
        binding.warningNumbers.isVisible = false
      }
      DataStatus.NOTCORRECT -> {
        binding.warningNumbers.isVisible = true
        binding.warningNumbers.text = getString(R.string.recovery_warning_numbers)
      }
      else -> {}
    }
  }
}
