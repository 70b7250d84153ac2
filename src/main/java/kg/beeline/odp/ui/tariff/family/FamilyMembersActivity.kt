/*
 * Shows a family tariff group's member list and lets the user add two numbers, buy an extra SIM,
 * or leave the group. onCreate reads the members and the FamilyComponent from intent extras, wires
 * the buttons, then observes vm.event. Refreshed lists come back through setMembers, and
 * admin-change or deletion events open the tariffs deep link. Contact picking runs
 * checkPermissionAndPickContact, pickContact, the launcher callback, then fillContactFields, with
 * currentField recording which input row receives the picked contact.
 */
package kg.beeline.odp.ui.tariff.family

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri

import kg.beeline.core.model.event.Event
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.toast
import kg.beeline.data.models.tariff.FamilyComponent
import kg.beeline.data.models.tariff.FamilyMember
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityFamilyMembersBinding
import kg.beeline.odp.model.event.TariffEvent
import kg.beeline.odp.ui.tariff.family.adapter.FamilyMembersRV
import kg.beeline.odp.ui.tariff.family.bottomSheet.AddingNumberBottomSheet
import kg.beeline.odp.ui.tariff.family.bottomSheet.MemberOptionsBottomSheet
import kg.beeline.odp.ui.tariff.family.dialog.LeftGroupDialog
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.viewModel

class FamilyMembersActivity : BaseActivity<FamilyMembersVM, ActivityFamilyMembersBinding>() {

    // 1 = first member field, 2 = second member field
    private var currentField = 0
    /**
     * Registered in setupViews only after the members check passes; when the extras lack members
     * the activity finishes before this is set and before the pick buttons are wired.
     */
    private lateinit var pickContactLauncher: ActivityResultLauncher<Intent>

    companion object {
        // Matched in onRequestPermissionsResult to resume picking once READ_CONTACTS is granted.
        private const val REQUEST_READ_CONTACTS = 1
    }

    override val vm by viewModel<FamilyMembersVM>()
    private val analytics by lazy { MyAnalyticsImpl.getInstance(this) }
    /**
     * Read from the intent extras and passed unchanged to the bottom sheets and dialogs;
     * button_cost is also formatted into the paid-SIM texts.
     */
    internal var familyComponent: FamilyComponent? = null

    /**
     * Opens the options sheet for the tapped member together with the current component.
     */
    private val onItemClickListener: (FamilyMember) -> Unit =
        {
            MemberOptionsBottomSheet(it, familyComponent).show(supportFragmentManager, "member_options")
        }
    /**
     * Lazy, so the adapter is built on first use in setupViews, after the listener above is
     * initialized.
     */
    private val familyMembersAdapter: FamilyMembersRV by lazy { FamilyMembersRV(onItemClickListener) }


    /**
     * Each read of this getter inflates a new binding object.
     */
    override val viewBinding: ActivityFamilyMembersBinding get() {
        return ActivityFamilyMembersBinding.inflate(layoutInflater)
    }

    /**
     * setupViews runs before the subscription so the adapter is attached before any list event
     * reaches setMembers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        subscribeToLiveData()
    }


    private fun setupViews() {
        setupToolbar()
        // Without a members list there is nothing to show, so an error toast is shown and the
        // screen closes.
        val members: ArrayList<FamilyMember>? = intent.extras?.getParcelableArrayList("members")
        familyComponent = intent.extras?.getParcelable("familyComponent")
        if (members == null) {
            Toast.makeText(this, "Ошибка", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // Registered during onCreate, before the activity is started. The callback only acts on
        // RESULT_OK with a non-null data URI, so a cancelled pick leaves the fields unchanged.
        pickContactLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let { contactUri ->
                    fillContactFields(contactUri)
                }
            }
        }

        // currentField is set before the permission check, so the contact still lands in row 1 if
        // picking resumes after the permission prompt.
        binding.memberPickPhone1.setOnClick {
            currentField = 1
            checkPermissionAndPickContact()
        }

        binding.memberPickPhone2.setOnClick {
            currentField = 2
            checkPermissionAndPickContact()
        }

        binding.membersList.adapter = familyMembersAdapter
        setMembers(members)
        // Each phone is the raw field text with 996 prepended, so raw "555123456" is sent as
        // "996555123456". Both rows are always sent, even when empty.
        binding.btnAddNumber.setOnClick {
            analytics.logEvent("add_subs")
            vm.addMembers(
                listOf(
                    mapOf(
                        "phone" to "996${binding.memberPhone1.getRawText()}",
                        "name" to binding.memberName1.text.toString()
                    ),
                    mapOf(
                        "phone" to "996${binding.memberPhone2.getRawText()}",
                        "name" to binding.memberName2.text.toString()
                    )

                )
            )
        }

        // Shows a confirmation with the cost from familyComponent; accepting opens the adding
        // sheet in its default mode and closes the dialog.
        binding.btnAddNumberFor250.setOnClick {
            analytics.logEvent("add_subs_250")
            materialDialog {
                title(R.string.add_additional_sim)
                messageText(getString(R.string.adding_sim_desc, "${familyComponent?.button_cost}"))
                positiveButton(R.string.add) {
                    AddingNumberBottomSheet(familyComponent = familyComponent).show(supportFragmentManager, "adding_number")
                    it.dismiss()
                }
                negativeButton(R.string.cancel) {
                    it.dismiss()
                }
            }
        }

        binding.btnLeftGroup.setOnClick {
            analytics.logEvent("leave_group")
            // The first callback opens the adding sheet in CHANGING mode. The second asks for
            // confirmation and calls vm.deleteGroup, whose success arrives later as
            // TariffFamilyDeleted.
            LeftGroupDialog.build(this,
                familyComponent, {
                    AddingNumberBottomSheet(AddingNumberBottomSheet.Mode.CHANGING, familyComponent = familyComponent).show(supportFragmentManager, "changing_number")
                }, {
                    materialDialog {
                        title(R.string.left_group)
                        messageText(getString(R.string.left_group_description))
                        positiveButton(R.string.left_group) {
                            vm.deleteGroup()
                        }
                        negativeButton(R.string.cancel) {
                            it.dismiss()
                        }
                    }
                }).show()
        }
    }

    /**
     * The count shown is size minus one. With size 1: count 0, member1, the add rows and the free
     * button are visible, and the paid button is hidden. With size 2: count 1, member1 hides. With
     * size 3 or more: the add rows and the free button hide and the paid button appears.
     */
    private fun setMembers(members: ArrayList<FamilyMember>) {
        binding.membersCount.text = getString(R.string.members_count, "${members.size - 1}")
        binding.member1.visibility = if (members.size < 2) View.VISIBLE else View.GONE
        binding.addingMembers.visibility = if (members.size < 3) View.VISIBLE else View.GONE
        binding.btnAddNumberFor250.text = getString(R.string.add_for_250, "${familyComponent?.button_cost}")
        binding.btnAddNumber.visibility = if (members.size < 3) View.VISIBLE else View.GONE
        binding.btnAddNumberFor250.visibility = if (members.size < 3) View.GONE else View.VISIBLE
        familyMembersAdapter.setMembers(members)
    }


    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.group)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }


    private fun subscribeToLiveData() {
        // Observed with the activity as lifecycle owner. Unlisted event types fall to the empty
        // else branch and are ignored.
        vm.event.observe(this) { event ->
            when (event) {
                is Event.NoSuchElement -> {
                    toast(R.string.unexpected_error)
                }
                is TariffEvent.TariffFamilyMembersList -> {
                    setMembers(ArrayList(event.familyMembers))
                }
                is TariffEvent.TariffFamilyAdminChanged -> {
                    intentToAllTariff()
                }
                is TariffEvent.TariffFamilyDeleted -> {
                    intentToAllTariff()
                }
                else -> {

                }
            }
        }
    }


    /**
     * Opens the tariffs screen through an ACTION_VIEW deep link with no transition animation. This
     * activity does not call finish here, so it stays in the back stack.
     */
    private fun intentToAllTariff() {
        val intent1 = Intent(
            Intent.ACTION_VIEW,
            "app://operator.example/p/tariffs".toUri()
        )
        startActivity(intent1)
        overridePendingTransition(0, 0)
    }


    /**
     * When permission is missing, the request is made and picking continues in
     * onRequestPermissionsResult. Otherwise the picker opens at once.
     */
    private fun checkPermissionAndPickContact() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_CONTACTS),
                REQUEST_READ_CONTACTS
            )
        } else {
            pickContact()
        }
    }

    /**
     * The Phone content type makes the picker return a URI for one phone row rather than a whole
     * contact.
     */
    private fun pickContact() {
        val intent = Intent(Intent.ACTION_PICK).apply {
            type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        }
        pickContactLauncher.launch(intent)
    }

    /**
     * Only the first cursor row is read. The name and number go to the row chosen by currentField;
     * with currentField at 0 nothing is filled. The cursor is closed by use.
     */
    private fun fillContactFields(contactUri: Uri) {
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )

        contentResolver.query(contactUri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex =
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val numberIndex =
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

                val name = cursor.getString(nameIndex)
                val number = cursor.getString(numberIndex)

                if (currentField == 1) {
                    binding.memberName1.setText(name)
                    binding.memberPhone1.setText(cleanPhoneNumber(number!!))
                } else if (currentField == 2) {
                    binding.memberName2.setText(name)
                    binding.memberPhone2.setText(cleanPhoneNumber(number!!))
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_READ_CONTACTS) {
            // grantResults can be empty when the request is interrupted, so emptiness is treated
            // like a denial and answered with a toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickContact()
            } else {
                Toast.makeText(this, "Разрешение на доступ к контактам не предоставлено", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Whitespace is stripped first, then at most one "+996" and one leading "0". For example,
     * "+996 555 12 34 56" becomes "555123456", and "0555 123 456" also becomes "555123456",
     * matching the 996 prefix added when sending.
     */
    private fun cleanPhoneNumber(phoneNumber: String): String {
        return phoneNumber
            .replace("\\s".toRegex(), "")   // убираем пробелы
            .removePrefix("+996")          // убираем префикс если есть
            .removePrefix("0")             // убираем ноль если начинается с 0
    }

}
