/*
 * Shows one family member's remaining packages. onCreate sets up the toolbar, reads the
 * FamilyMember from the "member" extra, asks FamilyMembersVM for that member's remains by msisdn,
 * and titles the leftovers view with the alias. The answer arrives as an event on vm.event, which
 * fills the view or shows an error toast.
 */
package kg.beeline.odp.ui.tariff.family

import android.os.Bundle
import kg.beeline.core.model.event.Event
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.toast
import kg.beeline.data.models.tariff.FamilyMember
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityFamilyMembersPackageBinding
import kg.beeline.odp.model.event.TariffEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class FamilyMembersPackageActivity :
    BaseActivity<FamilyMembersVM, ActivityFamilyMembersPackageBinding>() {
    override val vm: FamilyMembersVM by viewModel()
    override val viewBinding: ActivityFamilyMembersPackageBinding
        get() = ActivityFamilyMembersPackageBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews()
        subscribeToLiveData()
    }

    private fun setupViews() {
        setupToolbar()
        // Without the extra the member is null, so an empty msisdn is requested and an empty alias
        // goes into the title.
        val member = intent.getParcelableExtra("member") as FamilyMember?

        vm.memberRemains(member?.msisdn ?: "")
        binding.memberLeftovers.setTitle(getString(R.string.remaining_packages_member, member?.aliasName ?: ""))
    }

    private fun setupToolbar() {

        setSupportActionBar(binding.toolbar)
        title = getString(R.string.remaining_packages)
        binding.toolbar.setNavigationOnClickListener {
            // Sends the toolbar's back arrow through the back dispatcher, so registered back
            // callbacks still run.
            onBackPressedDispatcher.onBackPressed()
        }

        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }


    private fun subscribeToLiveData() {
        vm.event.observe(this) {
            // Other event types are ignored.
            when (it) {
                is Event.NoSuchElement -> {
                    toast(R.string.unexpected_error)
                }

                is TariffEvent.TariffFamilyMemberRemains -> {
                    // Copies the leftovers into a new ArrayList before handing them to the view,
                    // and then hides the show button.
                    val leftovers = ArrayList(it.leftovers)
                    binding.memberLeftovers.setLeftovers(leftovers)
                    binding.memberLeftovers.setBtnShowVisibility(false)
                }
            }
        }
    }

}
