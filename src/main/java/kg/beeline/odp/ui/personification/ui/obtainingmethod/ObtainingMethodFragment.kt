/*
 * Collects where and how the user will receive the item: a city picked in two steps through bottom
 * sheets, plus street and house typed by hand. The number, tariff and contact number chosen in the
 * activity-scoped PersonificationViewModel and RecipientViewModel are copied into
 * ObtainingMethodViewModel as they change. Tapping the city field asks the view model for regions.
 * Region and city results come back as events and are shown in one shared bottom sheet, or, for
 * cities, selected directly. Street and house text go to the view model after every edit.
 */
package kg.beeline.odp.ui.personification.ui.obtainingmethod

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import common.retrofit.result.EventObserver
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.network.ResultStatus
import kg.beeline.data.models.personification.name
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ObtainingMethodFragmentBinding
import kg.beeline.odp.ui.personification.adapter.CityAdapter
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.odp.ui.personification.ui.recipient.RecipientViewModel
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ObtainingMethodFragment : Fragment(R.layout.obtaining_method_fragment) {

    /**
     * sharedViewModel scopes these to the host activity, so the values they hold are the ones
     * other personification screens set.
     */
    internal val viewModel by sharedViewModel<PersonificationViewModel>()
    internal val vm by sharedViewModel<ObtainingMethodViewModel>()
    internal val prefs by inject<SharePrefs>()
    private val recipientViewModel by sharedViewModel<RecipientViewModel>()
    private lateinit var binding: ObtainingMethodFragmentBinding

    /**
     * The binding is assigned here before the root is returned, and every later method reads it,
     * so nothing may touch binding before onCreateView runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = (ObtainingMethodFragmentBinding.inflate(inflater).also {
        binding = it
    }).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setToolbarTitle(getString(R.string.obtainingmethod))
        Utils.hideKeyboard(this)
        setViewPager()
        setupObservers()
        setupViewers()
    }

    private fun setupViewers() {
        binding.run {
            // The field is disabled right after a tap, so later taps on it don't call
            // setClickRegion again.
            city.setOnClick {
                vm.setClickRegion()
                city.isEnabled = false
            }
            // Only afterTextChanged does any work; the view model gets the whole current text on
            // each keystroke, including when the field is cleared.
            street.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    vm.setStreet(s)
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            home.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    vm.setHome(s)
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            Utils.visible(editTextGroup, true)
        }
    }


    private fun setupObservers() {
        binding.run {
            viewModel.selectedNumber.observe(viewLifecycleOwner) {
                vm.setSelectedNumber(it)
            }
            viewModel.selectedTariff.observe(viewLifecycleOwner) {
                vm.setSelectedTariff(it)
            }
            // Normalize the contact number to the international "996" form
            recipientViewModel.phoneNumber.observe(viewLifecycleOwner) { number ->
                var num = number
                // Example: "0555123456" starts with 0, so the first "0" is replaced and it becomes
                // "996555123456".
                if (num.first().toString().contentEquals("0")) {
                    num = num.replaceFirst("0", "996")
                }
                // This checks the length of the original number, not num. Example: "555123456" has
                // 9 digits and becomes "996555123456".
                if (number.length == 9) {
                    num = "996$num"
                }
                vm.setSelectedContactNumber(num)
            }
            vm.regions.observe(viewLifecycleOwner, EventObserver {
                // The city input layout stays disabled while the request is LOADING and is enabled
                // for any other status. Data and message are handled independently, so one event
                // can both open the sheet and report an error.
                tilCity.isEnabled = it.status != ResultStatus.LOADING
                it.data?.let { reg ->
                    showBottomSheetDialog(reg)
                }
                it.message?.let { msg ->
                    viewModel.setErrorMessage(msg)
                }
            })
            vm.cities.observe(viewLifecycleOwner, EventObserver {
                tilCity.isEnabled = it.status != ResultStatus.LOADING
                it.data?.let { cit ->
                    // These cities are selected directly instead of showing the picker
                    if (cit.first().id == 120 || cit.first().id == 238) {
                        vm.setSelectedCity(cit.first())
                        // With no saved language, the name lambda is skipped and the field is set
                        // to null.
                        city.setText(prefs.lang?.let { lang -> cit.first().name(lang) })
                        street.requestFocus()
                    } else {
                        showBottomSheetDialog(cit)
                    }
                }
                it.message?.let { msg ->
                    viewModel.setErrorMessage(msg)
                }
            })
        }
    }

    private fun setViewPager() {
        binding.run {
            viewPager.adapter = PagerAdapter(this@ObtainingMethodFragment)
        }
    }

    /**
     * One dialog serves both regions and cities as a List<Any>. Picking a region only stores it
     * and closes the sheet. Picking a city also fills the field, moves focus to street and opens
     * the keyboard.
     */
    internal fun showBottomSheetDialog(items: List<Any>) {
        Utils.hideKeyboard(this)
        val dialog = BottomSheetDialog(requireContext())
        val root = layoutInflater.inflate(R.layout.per_bottom, null)
        dialog.setContentView(root)
        dialog.show()
        val rv = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        rv?.removeAllViews()
        val cityAdapter = CityAdapter()
        // If no language is saved, refresh is never called and the adapter shows no items.
        prefs.lang?.let { lang -> cityAdapter.refresh(items, lang) }
        rv?.adapter = cityAdapter

        cityAdapter.regionClickListener {
            vm.setSelectedRegion(it)
            dialog.dismiss()
        }
        cityAdapter.citiesClickListener {
            binding.city.setText(prefs.lang?.let { lang -> it.name(lang) })
            vm.setSelectedCity(it)
            binding.street.requestFocus()
            Utils.showKeyboard(this)
            dialog.dismiss()
        }
    }

    class PagerAdapter(fm: Fragment) : FragmentStateAdapter(fm) {

        /**
         * A single CourierDeliveryFragment is created once per adapter, so the pager has exactly
         * one page.
         */
        private val fragments = listOf(CourierDeliveryFragment())

        override fun getItemCount() = fragments.size

        override fun createFragment(position: Int) = fragments[position]
    }

}
