/*
 * Shows the balance home screen: the current time, the stored balance amount, a list of payment
 * categories and a phone field that leads to payment. onViewCreated sets up views, the recycler
 * and the LiveData observers, then initScreen sends the user to the OTP request fragment when no
 * access token is stored, or to PIN creation or entry. Access and refresh tokens live in the
 * "prefs" SharedPreferences under "balance_token" and "balance_refresh_token". When the view model
 * reports an expired categories fetch, the fragment refreshes the tokens, stores them and fetches
 * the categories again. If the refresh itself fails, it clears the tokens and shows the OTP
 * fragment. A nine-digit phone, typed or picked from contacts, goes through goToNext to resolve
 * the operator, and the balanceService observer then opens the payment screen.
 */
package kg.beeline.odp.ui.balance

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.ContactsContract
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.time.LocalDateTime
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.balance.refreshtoken.RefreshTokenResponse
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentBalanceBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.objects.Pin
import kg.beeline.odp.ui.balance.adapter.BalanceHomeCategoryAdapter
import kg.beeline.odp.ui.balance.event.BalanceEvent
import kg.beeline.odp.ui.balance.history.HistoryActivity
import kg.beeline.odp.ui.balance.qr_code.MainPageScannerActivity
import kg.beeline.odp.ui.pin.PinCreateActivity
import kg.beeline.odp.ui.pin.PinEnterActivity
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Acts as the swipe layout's refresh listener, so a pull-to-refresh gesture calls onRefresh.
 */
class BalanceFragment : BaseFragment<BalanceVM, FragmentBalanceBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * canonicalName is nullable, so an empty string is used when it is null.
         */
        val TAG: String = BalanceFragment::class.java.canonicalName ?: ""

        @JvmStatic
        fun newInstance(): BalanceFragment {
            return BalanceFragment()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBalanceBinding.inflate(inflater, container, false)

    override val vm: BalanceVM by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.logEvent("view_balance")

        // With the empty default, a missing key reads as "". Categories are requested only when a
        // token exists; without one, initScreen replaces this fragment with the OTP request
        // screen.
        val accessToken = prefs.getString("balance_token", "")!!

        initUI()
        initRecycler()
        initObserver()
        initScreen()

        if (accessToken.isNotEmpty()) {
            vm.fetchBalanceCategories()
        }
    }

    private fun initScreen() {
        val accessToken = prefs.getString("balance_token", "")!!

        val pin = Pin.getInstance(requireContext())

        // The transaction commits asynchronously and the method carries on, so the PIN checks
        // below still run. With an empty token the PIN-creation branch is skipped, but
        // PinEnterActivity still starts if a PIN is set and isEnabledForApp is false.
        if (accessToken.isEmpty()) {
            parentFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, BalanceOtpRequestFragment.newInstance()).commit()
        }

        if (!pin.isPinSet && accessToken.isNotEmpty()) {
            val intent = Intent(requireContext(), PinCreateActivity::class.java).apply {
                putExtra("return_result", true)
            }
            startActivity(intent)
        } else {
            if (pin.isPinSet && !pin.isEnabledForApp) {
                startActivity(Intent(requireContext(), PinEnterActivity::class.java))
            }
        }
    }

    private fun initUI() {
        // The time is read once when the view is created and is not updated afterwards.
        val now = LocalDateTime.now()
        val hour = now.hour
        val minutes = now.minute

        var strHour: String = hour.toString()
        var strMinutes: String = minutes.toString()
        // Pads each part to two digits, so 9:05 becomes "09:05" while 14:30 stays "14:30".
        if (hour < 10) {
            strHour = "0$hour"
        }
        if (minutes < 10) {
            strMinutes = "0$minutes"
        }
        val formattedTime = "$strHour:$strMinutes"
        binding.currentTime.text = getString(R.string.current_time, formattedTime)

        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.primary_dark
        )

        binding.imageGoToPay.setOnClick {
            goToNext()
        }
        binding.imagePickContact.setOnClick {
            // Three cases: with the permission granted, open the picker. If a rationale should be
            // shown, show the explanation dialog. Otherwise ask the system, and
            // requestPermissionLauncher's callback then opens the picker or shows the dialog.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                openContactsIntent()
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                showPermissionsDialog()
            } else {
                requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
            }
        }

        binding.editPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A rawText length of 9 is a complete local number; goToNext adds the "996" prefix
                // later. The field shows either the pay button or the contact picker, never both.
                if (binding.editPhone.rawText.length == 9) {
                    binding.imageGoToPay.visible()
                    binding.imagePickContact.gone()
                } else {
                    binding.imageGoToPay.gone()
                    binding.imagePickContact.visible()
                }
            }
        })

        // Returning true consumes the Done action only for a complete number. Any other action
        // returns false and falls through to default handling.
        binding.editPhone.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && binding.editPhone.rawText.length == 9) {
                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.editPhone.windowToken, 0)
                goToNext()
                true
            } else {
                false
            }
        }

        binding.imgBtnTopup.setOnClick {
            analytics.logEvent("balance_view_payment_history")
            startActivity(Intent(requireContext(), HistoryActivity::class.java))
        }

        binding.qrFab.setOnClick {
            analytics.logEvent("balance_qr")
            startActivity(
                Intent(
                    requireContext(),
                    MainPageScannerActivity::class.java
                )
            )
        }
    }

    /**
     * Registered in a property initializer, so registration happens when the fragment is
     * constructed. The Activity Result API requires this to happen before the fragment is started.
     * A denial leads to the explanation dialog.
     */
    internal val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                openContactsIntent()
            } else {
                showPermissionsDialog()
            }
        }

    /**
     * The picked contact arrives in startForResult. The analytics event is logged right after the
     * launch.
     */
    private fun openContactsIntent() {
        val pickContact = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        pickContact.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        startForResult.launch(pickContact)
        analytics.logEvent("balance_pick_contact", "source", "home")
    }

    private fun showPermissionsDialog() {
        requireContext().materialDialog {
            title(R.string.contact_permission_title)
            message(R.string.contact_permission_msg)
            negativeButton(R.string.no) {
                it.dismiss()
            }
            positiveButton(R.string.yes) {
                // While the system will still show the prompt, ask again. Otherwise the in-app
                // request would not show a prompt, so open this app's system details page, built
                // from the package URI, where the user can grant the permission by hand.
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                } else {
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", requireContext().packageName, null)
                    }
                    startActivity(intent)
                }

                it.dismiss()
            }
        }
    }

    /**
     * Expects a RESULT_OK result to carry a data URI; the !! operators throw if it is missing. The
     * URI's last path segment is used as the Phone._ID in the query.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val contactData = result.data!!.data!!
                val args = arrayOfNulls<String>(1)
                args[0] = contactData.lastPathSegment
                val c: Cursor = requireContext().contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone._ID + "=?",
                    args,
                    null
                )!!
                requireActivity().startManagingCursor(c)
                var number: String? = ""
                if (c.moveToFirst()) // если есть любой номер
                {
                    // получаем номер
                    val phoneNum =
                        c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    number = phoneNum.trim { it <= ' ' }
                    // When the query returns several rows, the loop overwrites number each time,
                    // so the last row's number is used. Each value is trimmed of leading and
                    // trailing characters up to and including space.
                    while (c.moveToNext()) number = c.getString(
                        c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    ).trim { it <= ' ' }
                }
                requireActivity().stopManagingCursor(c)
                c.close()
                // If no row matched, number stays "" and the field is left unchanged.
                if (number != "") {
                    // Strips non-digits and keeps the last nine. For example, "+996 555 123 456"
                    // becomes "996555123456" and then "555123456". Setting the text fires the
                    // TextWatcher, which shows the pay button.
                    var res: String = number!!.replace(Regex("\\D+"), "")
                    if (res.length > 9) res = res.substring((res.length - 9).coerceAtLeast(0))
                    binding.editPhone.setText(res)
                }
            }
        }

    private fun initRecycler() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // item.id!! throws if a category has no id. The sub-category list is handed to
        // BalanceServicesActivity together with the title and the id.
        adapter.setOnClick { item ->
            val bundle = Bundle().apply {
                putInt("category_id", item.id!!)
                putString("category_name", item.name)
            }
            analytics.logEvent("balance_view_category", bundle)

            val intent = Intent(requireContext(), BalanceServicesActivity::class.java)
            intent.putExtra("page_title", item.name)
            intent.putExtra("category_id", item.id)
            intent.putParcelableArrayListExtra("sub_categories", item.subcategories)
            startActivity(intent)
        }

    }

    override fun onResume() {
        super.onResume()

        try {
            val accessToken = prefs.getString("balance_token", "")
            val refreshToken = prefs.getString("balance_refresh_token", "")

            // This runs on every resume, so tokens cleared elsewhere still send the user back to
            // OTP. commitAllowingStateLoss keeps the replace from throwing when the state has
            // already been saved.
            if (accessToken.isNullOrEmpty() || refreshToken.isNullOrEmpty())
                parentFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, BalanceOtpRequestFragment.newInstance())
                    .commitAllowingStateLoss()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun initObserver() {
        // FetchCategoriesExpiredError starts a token refresh using the stored msisdn and refresh
        // token. The result comes back through vm.refreshToken and then updateBalanceToken.
        // ExpiredTokenError ends that chain by showing OTP and clearing both tokens.
        vm.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is BalanceEvent.FetchCategoriesExpiredError -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    val phone = prefs.getString("msisdn", "")!!
                    val refreshToken = prefs.getString("balance_refresh_token", "")!!
                    vm.fetchUpdateToken(refreshToken, phone)
                }
                is BalanceEvent.ResetExpiredTokenProgress -> {
                    setIsLoading(event.loading)
                }
                is BalanceEvent.ExpiredTokenError -> {
                    parentFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, BalanceOtpRequestFragment.newInstance())
                        .commitAllowingStateLoss()
                    resetBalanceToken()
                }
            }
        }
        vm.balanceCategories.observe(viewLifecycleOwner, { response ->
            binding.swipeRefreshLayout.isRefreshing = false
            // Hides categories whose servicesCount is 0; the !! throws if the count is null. The
            // services fetch is chained only after categories arrive, and its result is stored
            // through insertBalanceServices.
            adapter.submitList(response.data.filter { it.servicesCount!! > 0 })
            vm.fetchBalanceServices()
        })
        vm.balanceServices.observe(viewLifecycleOwner, { response ->
            vm.insertBalanceServices(response.data)
        })
        vm.refreshToken.observe(viewLifecycleOwner, { response ->
            updateBalanceToken(response!!)
        })
        // fetchBalanceAmount returns its own LiveData, which is observed directly. The amount is
        // saved to prefs as a string before it is displayed.
        vm.fetchBalanceAmount().observe(viewLifecycleOwner, { response ->
            if (response != null) {
                try {
                    val balance = response.amount
                    prefs.edit().putString("balance_amount", balance.toString()).apply()
                    setBalanceValue(balance.toString())
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        })
        // Answers vm.getService from goToNext; a null service means the operator had no matching
        // service. The phone is read before the field is cleared. Clearing the field fires the
        // TextWatcher, which swaps the pay button back to the contact picker.
        vm.balanceService.observe(viewLifecycleOwner, { service ->
            if (service != null) {
                val phone = binding.editPhone.rawText.trim { it <= ' ' }
                binding.editPhone.text?.clear()
                val intent = Intent(requireContext(), BalancePay1::class.java)
                intent.putExtra("selected_service", service as Parcelable)
                intent.putExtra("requisite", phone)
                startActivity(intent)
            } else {
                Toast.makeText(requireContext(), R.string.wrong_phone_format, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    /**
     * Stores both tokens and then refetches categories, completing the retry after an expired
     * fetch. If access_token is present but refresh_token is null, the !! throws. A response
     * without an access token is only logged.
     */
    private fun updateBalanceToken(response: RefreshTokenResponse) {
        try {
            if (response.access_token != null) {
                prefs.edit().putString("balance_token", response.access_token!!).apply()
                prefs.edit().putString("balance_refresh_token", response.refresh_token!!).apply()
                vm.fetchBalanceCategories()
            } else {
                Timber.tag("###").e(response.toString())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun goToNext() {
        // For example, rawText "555123456" gives "996555123456" for the operator lookup. The value
        // passed to BalancePay1 is the nine digits without the prefix.
        val phone: String = "996" + binding.editPhone.rawText.trim { it <= ' ' }
        val op = Helper.getMobileOperator(phone)
        if (op == "unknown") {
            Toast.makeText(requireContext(), R.string.wrong_phone_format, Toast.LENGTH_SHORT).show()
        } else {
            analytics.logEvent("balance_pay_from_dashboard")
            // Helper.getMobileOperator returns "unknown" for numbers it cannot place; any other
            // result is passed to the view model, which answers through balanceService.
            vm.getService(op!!)
        }
    }

    private val adapter: BalanceHomeCategoryAdapter by lazy {
        BalanceHomeCategoryAdapter()
    }
    /**
     * Lazy because requireContext throws before the fragment is attached; its first use is in
     * onViewCreated.
     */
    private val prefs: SharedPreferences by lazy {
        requireContext().getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }

    private val analytics: MyAnalyticsImpl by lazy {
        MyAnalyticsImpl(requireContext())
    }

    /**
     * Writes empty strings instead of removing the keys. Every reader in this screen checks for
     * emptiness, so "" behaves the same as a missing token.
     */
    private fun resetBalanceToken() {
        try {
            prefs.edit().putString("balance_token", "").apply()
            prefs.edit().putString("balance_refresh_token", "").apply()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Splits the amount at the decimal point. "1250.5" shows "1250" and ".5", while "1250" shows
     * "1250" and ".00". Spaces are removed only in the branch without a dot.
     */
    private fun setBalanceValue(balance: String) {
        if (balance.isEmpty()) {
            binding.textBalance.text = "---"
            binding.textBalanceCoins.text = ".--"
        } else if (balance.contains(".")) {
            val temp = balance.split(".")
            binding.textBalance.text = temp[0]
            binding.textBalanceCoins.text = ".${temp[1]}"
        } else {
            binding.textBalance.text = balance.replace(Regex(" "), "")
            binding.textBalanceCoins.text = ".00"
        }
    }

    /**
     * Only the categories are refetched; the balance amount is not reloaded here. The spinner is
     * stopped by the categories observer or by the expired-token event.
     */
    override fun onRefresh() {
        vm.fetchBalanceCategories()
    }
}
