/*
 * Bottom sheet listing regions or cities to choose from, which writes the choice into the
 * activity-scoped OrozoVM. create stores the list and title on a new instance and then shows it.
 * setupSheet sets the title, submits the list to the adapter and attaches a listener. The listener
 * picks selectedRegion or selectedCity by comparing the title with the choose_region string, then
 * closes the sheet after a short delay.
 */
package kg.beeline.odp.ui.orozo.dialog

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import kg.beeline.data.models.OrozoCity
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BsOrozoCityBinding
import kg.beeline.odp.ui.orozo.OrozoVM
import kg.beeline.odp.utils.BaseBottomSheet
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class OrozoCityDialog : BaseBottomSheet<BsOrozoCityBinding>() {

    companion object {
        /**
         * Sets both lateinit fields before show, so setupSheet can read them when the sheet is
         * built. A sheet the system recreates without them closes itself.
         */
        fun create(
            fragmentManager: FragmentManager,
            cities: List<OrozoCity>,
            textChoose: String
        ) {
            val dialog = OrozoCityDialog()
            dialog.cities = cities
            dialog.textChoose = textChoose
            dialog.show(fragmentManager, null)
        }
    }

    private lateinit var cities: List<OrozoCity>
    private lateinit var textChoose: String

    /**
     * Created with the fragment, so the listener attached in setupSheet lives on the same instance
     * the RecyclerView is given.
     */
    private val adapter = OrozoCityAdapter()
    private val vm by activityViewModel<OrozoVM>()

    override fun createSheet(inflater: LayoutInflater): BsOrozoCityBinding {
        return BsOrozoCityBinding.inflate(inflater)
    }

    override fun setupSheet() = binding.run {
        if (!this@OrozoCityDialog::cities.isInitialized) return@run dismiss()
        textChoose.text = this@OrozoCityDialog.textChoose
        adapter.submitList(cities)

        adapter.onCheckBoxListener {
            // The title tells whether a region or a city is being chosen
            if (this@OrozoCityDialog.textChoose == getString(R.string.choose_region)) {
                vm.selectedRegion(it)
            } else {
                vm.selectedCity(it)
            }
            // Dismissal waits 200 ms after the choice, so the toggled checkbox stays visible
            // briefly; a second tap within that time also reaches the view model and posts another
            // dismiss.
            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                override fun run() {
                    dismiss()
                }
            }, 200)
        }

        recyclerView.adapter = adapter
    }
}
