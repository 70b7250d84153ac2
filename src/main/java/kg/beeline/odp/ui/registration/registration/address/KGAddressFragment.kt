/*
 * Collects a Kyrgyz document holder's address into the shared RegistrationVM and starts contract
 * generation; on RegistrationSuccess it goes to the KG passport end screen. It also holds
 * register, the helper both address screens call after storing the address. register picks one of
 * the two contract-generation calls by the view model's registration type.
 */
package kg.beeline.odp.ui.registration.registration.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.personification.AddressResult
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.odp.databinding.FragmentRegistrationAddressBinding
import kg.beeline.odp.model.event.RegistrationEvent
import kg.beeline.odp.ui.registration.RegistrationVM
import kg.beeline.odp.ui.registration.registration.subscription_agreement.dialog.RegionBottomSheet
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The address of a Kyrgyz document's holder: region from the list, then city, street, house and
 * flat; next generates and registers the contract.
 */
class KGAddressFragment : BaseFragment<RegistrationVM, FragmentRegistrationAddressBinding>() {

    override val vm: RegistrationVM by activityViewModel()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRegistrationAddressBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the regions every time the view is created.
        vm.fetchRegions()
        with(binding) {
            // Not focusable, so the region comes only from the sheet's pick.
            region.isFocusable = false
            region.setOnClick {
                // A tap before the regions have loaded does nothing.
                vm.regions.value?.let { list -> RegionBottomSheet.show(childFragmentManager, list) { region.setText(it) } }
            }
            next.setOnClick {
                vm.setAddressResult(
                    AddressResult(
                        region.text.toString(), city.text.toString(), street.text.toString(),
                        house.text.toString(), flat.text.toString()
                    )
                )
                register(vm)
            }
        }
        vm.event.observe(viewLifecycleOwner) {
            // Only a success event navigates; every other event is ignored on this screen.
            if (it is RegistrationEvent.RegistrationSuccess) {
                findNavController().navigate(KGAddressFragmentDirections.toKGPassportEnd())
            }
        }
    }
}

/**
 * Own-number registration signs in the subscriber's session; the other flows use the temporary token.
 */
internal fun register(vm: RegistrationVM) {
    // Only REGISTRATION uses generateContractNumber; every other registration type uses the
    // temporary-token call.
    if (vm.registrationType == RegistrationTypeEnum.REGISTRATION) vm.generateContractNumber()
    else vm.generateContractNumberWithTemporaryToken()
}
