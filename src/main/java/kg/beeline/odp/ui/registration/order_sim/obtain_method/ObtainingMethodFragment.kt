/*
 * Collects how an ordered SIM is obtained. It shares activity-scoped view models with the
 * number-selection and recipient screens and forwards their selected number, tariff and normalized
 * contact phone into ObtainingMethodVM. Tapping the city field asks the vm for regions, and each
 * new regions or cities list opens a bottom sheet whose pick is written back into the vm. Street
 * and house text go to the vm on every edit, and a one-page pager hosts
 * ObtainingMethodPagerFragment.
 */
package kg.beeline.odp.ui.registration.order_sim.obtain_method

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
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.personification.name
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentObtainingMethodBinding
import kg.beeline.odp.ui.registration.adapter.CityAdapter
import kg.beeline.odp.ui.registration.order_sim.number_selection.OrderSimVM
import kg.beeline.odp.ui.registration.order_sim.recipient.RecipientVM
import kg.beeline.odp.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class
ObtainingMethodFragment : BaseFragment<ObtainingMethodVM, FragmentObtainingMethodBinding>() {

    // Scoped to the activity, so this vm and the two below are the same instances the other order
    // screens use, and their values outlive this fragment's view.
    override val vm: ObtainingMethodVM by activityViewModel()
    private val recipientViewModel: RecipientVM by activityViewModel()
    private val numberSelectionVM: OrderSimVM by activityViewModel()
    private val prefs: SharePrefs by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utils.hideKeyboard(this)
        setViewPager()
        setupObservers()
        setupViewers()
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) =
        FragmentObtainingMethodBinding.inflate(inflater, container, false)


    private fun setupViewers() {
        binding.run {
            // The loaded list comes back through the vm.regions observer, which opens the
            // selection sheet.
            city.setOnClick { vm.fetchRegions() }
            street.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Runs after every edit, so the vm always holds the field's full current text.
                override fun afterTextChanged(s: Editable?) {
                    vm.setStreet(s)
                }
            })

            home.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    vm.setHome(s)
                }
            })
            Utils.visible(editTextGroup, true)
        }
    }

    private fun setupObservers() {
        numberSelectionVM.selectedNumber.observe(viewLifecycleOwner, {
            vm.setSelectedNumber(it)

        })

        numberSelectionVM.selectedTariff.observe(viewLifecycleOwner, {
            vm.setSelectedTariff(it)
        })

        recipientViewModel.phoneNumber.observe(viewLifecycleOwner, {
            var phoneNumber = it
            // Swaps a leading 0 for the country code, e.g. "0555123456" becomes "996555123456".
            if (it.first().toString().contentEquals("0")){
                phoneNumber = it.replaceFirst("0", "996")
            }
            // Tests the length of the original value, so a bare 9-digit number such as "555123456"
            // gets the prefix: "996555123456".
            if (it.length == 9){
                phoneNumber = "996${phoneNumber}"
            }
            vm.setSelectedContactNumber(phoneNumber)

        })

        // LiveData hands its current value to a new observer at once. If the vm already holds a
        // list, as when the view is rebuilt, that first replay is swallowed so the sheet doesn't
        // reopen, and only later emissions show it.
        var skipRegions = vm.regions.value != null
        var skipCities = vm.cities.value != null
        vm.regions.observe(viewLifecycleOwner, {
            if (skipRegions) skipRegions = false else showBottomSheetDialog(it)
        })
        vm.cities.observe(viewLifecycleOwner, {
            if (skipCities) skipCities = false else showBottomSheetDialog(it)
        })
    }

    private fun setViewPager() {
        binding.viewPager.adapter = PagerAdapter(this)
    }

    // Shows regions and cities in the same sheet. CityAdapter gets the list as Any and routes the
    // tap to the region or city listener.
    private fun showBottomSheetDialog(items: List<Any>) {
        with(binding) {
            val inflatedLayout = layoutInflater
            Utils.hideKeyboard(this@ObtainingMethodFragment)
            BottomSheetDialog(requireContext()).also {
                val view = inflatedLayout.inflate(
                    R.layout.per_bottom,
                    null
                )
                it.setContentView(view)
                it.show()
                //--------------------------------------адаптер по рекей
                val recyclerView = it.findViewById<RecyclerView>(R.id.recyclerView)

                // The dialog lookup can return null, so the RecyclerView calls below are
                // null-safe.
                recyclerView?.removeAllViews()
                val cityAdapter = CityAdapter()
                // With no saved language the adapter is never filled and the sheet stays empty.
                prefs.lang?.let { lang ->
                    cityAdapter.refresh(items, lang)
                }
                recyclerView?.adapter = cityAdapter
                cityAdapter.run {
                    regionClickListener { item ->
                        vm.setSelectedRegion(item)
                        it.dismiss()
                    }
                    // Writes the city's name in the saved language into the field, or null if none
                    // is saved. It then stores the city and re-sends the street text already
                    // typed.
                    citiesClickListener { city ->
                        binding.city.setText(
                            prefs.lang?.let {
                                city.name(
                                    it
                                )
                            }
                        )
                        vm.setSelectedCity(city)
                        vm.setStreet(street.text)
                        // Moves the user straight on to the street field with the keyboard open.
                        street.requestFocus()
                        Utils.showKeyboard(this@ObtainingMethodFragment)
                        it.dismiss()

                    }
                }
            }
        }
    }

    // Holds one fragment built with the adapter, so getItemCount is 1 and position 0 always
    // returns that instance.
    class PagerAdapter(fm: Fragment) :
        FragmentStateAdapter(fm) {

        private val fragmentsList =
            listOf(ObtainingMethodPagerFragment())

        override fun getItemCount(): Int = fragmentsList.size

        override fun createFragment(position: Int): Fragment = fragmentsList[position]
    }

}
