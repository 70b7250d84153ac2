/*
 * Shows the first Bilim screen, which collects a phone number and a type choice and sends each
 * change to BilimVM. The send button's enabled state follows vm.isMainFieldsValid. Tapping send
 * asks the view model to check the number, and the result comes back through vm.event as either a
 * status alert or a move to the form screen. The view model is scoped to the activity, so it
 * outlives this fragment.
 */
package kg.beeline.odp.ui.bilim

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.bilim.BilimStatus
import kg.beeline.data.models.bilim.BilimType
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentBilimMainBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.model.event.BilimEvent
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BilimMainFragment : BaseFragment<BilimVM, FragmentBilimMainBinding>() {

    /**
     * activityViewModel returns the instance owned by the host activity, not one tied to this
     * fragment.
     */
    override val vm: BilimVM by activityViewModel()
    /**
     * Lazy because requireContext throws before attachment; the first use is in onViewCreated,
     * when a context exists.
     */
    private val analytics by lazy { MyAnalyticsImpl(requireContext()) }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBilimMainBinding =
        FragmentBilimMainBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewers()
        setupObservers()
        analytics.logEvent("view_bilim")
    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // binding is never touched afterwards.
        vm.isMainFieldsValid.observe(viewLifecycleOwner){
            binding.btnSend.isEnabled = it
        }

        vm.event.observe(viewLifecycleOwner) { event ->
            when(event){
                is BilimEvent.Status -> {
                    binding.layoutAlert.visibility = View.VISIBLE
                    // Statuses other than these three still make the alert visible but leave its
                    // previous text in place.
                    when(event.status){
                        // The message uses the number currently typed in the field, prefixed with
                        // 996 and passed through Helper.formatPhone.
                        BilimStatus.CONNECTED -> binding.textAlert.text = getString(R.string.error_application_number_already_added, Helper.formatPhone("996${binding.editPhone.getRawText()}"))
                        BilimStatus.REJECTED -> binding.textAlert.text = getString(R.string.error_application_rejected_for_number, Helper.formatPhone("996${binding.editPhone.getRawText()}"))
                        BilimStatus.NEWAPP -> binding.textAlert.text = getString(R.string.bilim_new_order)
                        else -> Unit
                    }
                }
                is BilimEvent.GoNextPage -> {
                    // Clears any earlier alert before leaving, so it is not still showing on
                    // return.
                    binding.layoutAlert.visibility = View.GONE
                    Utils.navigate(this, BilimMainFragmentDirections.actionBilimMainFragmentToBilimFormFragment())
                }
                else -> Unit
            }
        }
    }

    private fun setupViewers(){

        binding.title.text = vm.serviceName
        // This is an exact string match: for this code only radio3 (TEACHER) remains, and for any
        // other code radio3 is hidden.
        if(vm.serviceCode == "NEWMUGALIMONLINE"){
            binding.radio1.visibility = View.GONE
            binding.radio2.visibility = View.GONE
        }else{
            binding.radio3.visibility = View.GONE
        }

        binding.editPhone.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                vm.setPhoneNumber(s)
            }
        })

        // i is the checked button id; an unknown id adds no type, but checkMainFields still runs
        // after every change.
        binding.radioGroup.setOnCheckedChangeListener { _, i ->
            when(i) {
                R.id.radio_1 -> vm.addBilimType(BilimType.SCHOOL)
                R.id.radio_2 -> vm.addBilimType(BilimType.STUDENT)
                R.id.radio_3 -> vm.addBilimType(BilimType.TEACHER)
            }
            vm.checkMainFields()
        }

        binding.btnSend.setOnClick {
            vm.checkNumber()
            // With no type selected, the safe call puts the text "null" into the event name.
            analytics.logEvent("view_bilim_v2_${vm.type?.type}")
            Utils.hideKeyboard(this)
        }

        binding.clickCall.setOnClick {
            clickCall()
        }

        binding.clickWhatsapp.setOnClick {
            clickWhatsApp()
        }
    }

    fun clickCall(){
        // The value is read on each click rather than cached, so later Remote Config updates
        // apply.
        val call = FirebaseRemoteConfig.getInstance().getString("support_phone_number")
        startActivity(Helper.getUSSDCallIntent(call))
    }

    fun clickWhatsApp(){
        val whatsapp = FirebaseRemoteConfig.getInstance().getString("support_whatsapp_link")
        // ACTION_VIEW on the configured link lets the system pick the app that opens it.
        val sendIntent = Intent(Intent.ACTION_VIEW, Uri.parse(whatsapp))
        startActivity(sendIntent)
    }
}
