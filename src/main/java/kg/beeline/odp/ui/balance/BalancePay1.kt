/*
 * Runs the first step of a balance payment. The user gets a service, enters a requisite (a phone
 * number for mobile services, otherwise a plain or masked field) and an amount, and the screen
 * asks the view model for payment info before opening BalancePay2. onCreate picks one of three
 * start paths: a QR link resolved through vm.getQrPoints, a service id loaded through
 * vm.fetchServiceFromDB, or the service passed in the intent, shown at once; the first two reach
 * initUI only through the observers. The service, the isMobile flag and the colours are shared by
 * the text watchers, the chip handlers and checkButton, and clickNext checks the category minimum
 * and the phone's operator before transferTo.
 */
package kg.beeline.odp.ui.balance

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.util.SparseIntArray
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.squareup.picasso.Picasso

import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.color
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.core.utils.toast
import kg.beeline.core.utils.visible
import kg.beeline.data.models.balance.dbmodel.BalanceServices
import kg.beeline.data.models.balance.pay1.BalancePay1Response
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityBalancePay1Binding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.ui.balance.event.BalanceEvent
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.RequisiteMasksUtil

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class BalancePay1 : BaseActivity<BalanceVM, ActivityBalancePay1Binding>() {

    override val viewBinding get() = ActivityBalancePay1Binding.inflate(layoutInflater)
    override val vm by viewModel<BalanceVM>()

    /**
     * Holds the subscriber number, the shown balance and the chosen payment method id that this
     * screen reads.
     */
    private val prefs by lazy { getSharedPreferences("prefs", Context.MODE_PRIVATE) }

    /**
     * Chosen in initUI and read by checkButton, clickNext and both requisite builders; when true
     * the requisite is "996" plus the phone field's raw text, otherwise the requisite field's
     * text.
     */
    private var isMobile = false
    /**
     * Both colours are read from resources in initData, before initUI and the chip handlers use
     * them.
     */
    var colorTextPrimary = 0
    var colorTextSecondary = 0
    /**
     * Set from the intent extra in initData or later by the OnServiceFetched event; most methods
     * below force-unwrap it, so they expect initUI to have run with a service.
     */
    private var service: BalanceServices? = null
    /**
     * Stays 0 unless assigned elsewhere; when non-zero, chip 1 shows and selects this amount
     * instead of 20.
     */
    private var lastAmount = 0
    /**
     * Filled only from a QR point and forwarded unchanged to BalancePay2.
     */
    var phone: String? = null
    private val analytics by lazy { MyAnalyticsImpl.getInstance(this) }

    /**
     * initBar and initData run on every path so the toolbar, the disabled Next button, the service
     * extra and the colours exist before any observer fires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBar()
        initData()

        // A QR link takes priority over a service id: the QR observer later asks for the service,
        // and the resulting OnServiceFetched event builds the UI.
        if (intent.extras != null && intent.extras!!.containsKey("qr_code_link")) {
            vm.getQrPoints(intent.getStringExtra("qr_code_link")!!)
            initObservers()
            return
        } else if (intent.extras != null && intent.extras!!.containsKey("selected_service_id")) {
            // The UI is built only after the database lookup delivers the service, through the
            // OnServiceFetched event.
            vm.fetchServiceFromDB(intent.getIntExtra("selected_service_id", 0))
        } else {
            // Only this path relies on the "selected_service" extra already read in initData.
            initUI()
        }

        initObservers()
    }

    private fun initBar() {
        setSupportActionBar(binding.mainToolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.elevation = 0f
        setTitle(R.string.service)
        // The button stays disabled until checkButton or the requisite-plus-amount extras enable
        // it.
        disableButton()
    }

    private fun initData() {
        // Android 13 and later use the typed getParcelable overload; older versions fall back to
        // an untyped get with a cast, which gives null if the value is not a BalanceServices.
        if (intent.extras != null && intent.extras!!.containsKey("selected_service")) {
            service =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.extras!!.getParcelable("selected_service", BalanceServices::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.extras!!.get("selected_service") as? BalanceServices
                }
        }

        service?.let {
            val bundle = Bundle()
            bundle.putInt("service_id", it.id)
            bundle.putString("service_name", it.name)
            bundle.putInt("category_id", it.category_id!!)
            analytics.logEvent("balance_view_service", bundle)
        }


        colorTextPrimary = color(R.color.textColorPrimary)
        colorTextSecondary = color(R.color.textColorSecondary)
    }

    /**
     * Fills the form from the stored subscriber data, the service and the intent extras, decides
     * between the phone layout and the generic requisite layout, and attaches every listener. It
     * needs non-null extras and a service with non-null requisiteName, requisiteInvisible and
     * category_id, because those are force-unwrapped here or in the click handlers.
     */
    private fun initUI() {
        val b = binding
        val extras = intent.extras!!
        // Only a leading 996 is replaced, e.g. "996555123456" becomes "0555123456"; a value
        // without that prefix is shown as stored.
        val msisdn = prefs.getString("msisdn", "")!!.replaceFirst(Regex("^996"), "0")
        val balance = prefs.getString("balance_amount", "")!!
        b.editMyAccount.setText(msisdn)
        b.textTitle.text = service!!.name
        Picasso.get().load(service!!.image).into(b.image)
        b.btnBalance.text = "$balance сом"

        // With a service id in the extras the prefill goes to the generic field, otherwise to the
        // phone field; changeService restarts this screen without a service id, so its phone
        // number lands in the phone field.
        if (extras.containsKey("requisite")) {
            if (extras.containsKey("selected_service_id")) {
                b.editRequisite.setText(extras.getString("requisite", ""))
            } else {
                b.editPhone.setText(extras.getString("requisite", ""))
                b.imageCopyMobile.visibility = View.VISIBLE
            }
        }
        if (extras.containsKey("amount")) {
            b.editAmount.setText(extras.getInt("amount", 0).toString())
        }
        // Both extras are present when changeService restarts the screen, so the button is enabled
        // at once without waiting for a watcher.
        if (extras.containsKey("requisite") && extras.containsKey("amount")) {
            enableButton()
        }

        // A QR start never uses the phone layout, so isMobile stays false and the requisite is
        // taken from the generic field.
        if (Helper.isMobile(service!!.name) && (intent.extras == null || !intent.extras!!.containsKey("qr_code_link"))) {

            // The same prefill is put in the phone field again with a leading 996 removed, e.g.
            // "996555123456" becomes "555123456".
            b.editPhone.setText(extras.getString("requisite", "").removePrefix("996"))
            b.layoutRequisiteMobile.visibility = View.VISIBLE
            b.textLabelPhone.visibility = View.VISIBLE
            b.layoutRequisite.visibility = View.GONE

            isMobile = true
        } else {
            isMobile = false
            // A non-empty requisite name replaces the field hint and the floating label is kept
            // collapsed.
            if (service!!.requisiteName!!.isNotEmpty()) {
                b.requisiteTil.isExpandedHintEnabled = false
                b.editRequisite.hint = service!!.requisiteName
            }
        }

        // если в БД реквизит для услуги "невидимый", то вставляем в это поле дефолтный реквизит
        if (service!!.requisiteInvisible!!) {
            println("service!!.requisiteInvisible = " + service!!.requisiteInvisible)
            println("service!!.defaultRequisite = " + service!!.defaultRequisite)
            // All three input areas are hidden, yet both fields are still filled so checkButton
            // sees a non-empty requisite on either layout.
            b.layoutRequisiteMobile.visibility = View.GONE
            b.textLabelPhone.visibility = View.GONE
            b.layoutRequisite.visibility = View.GONE
            // With no default both fields get "1", so the Next button can still be enabled.
            if (service!!.defaultRequisite == null || service!!.defaultRequisite!!.isEmpty()) {
                b.editRequisite.setText("1")
                b.editPhone.setText("1")
            } else {
                b.editRequisite.setText(service!!.defaultRequisite)
                // The phone field drops the first three characters, e.g. "996555123456" gives
                // "555123456"; a default shorter than three characters throws, and the whole value
                // is used instead.
                try {
                    b.editPhone.setText(service!!.defaultRequisite!!.substring(3))
                } catch (e: StringIndexOutOfBoundsException) {
                    b.editPhone.setText(service!!.defaultRequisite!!)
                    e.printStackTrace()
                }

            }
        }
        else {
            // A mask is attached only when the stored mask has '#' and no '*'; any other mask
            // leaves the field free-form.
            if (service?.requisiteMask?.contains("#") == true && service?.requisiteMask?.contains(
                    "*"
                ) == false
            ) {
                // The same listener is both text watcher and focus listener, so it formats while
                // typing and on focus changes.
                val mask = RequisiteMasksUtil.convert(service!!.requisiteMask.toString())

                val listener = MaskedTextChangedListener(
                    mask,
                    b.editRequisite as EditText
                )

                b.editRequisite.addTextChangedListener(listener)
                b.editRequisite.onFocusChangeListener = listener

                // Masks made only of digit placeholders also switch the keyboard to numbers and
                // limit the accepted characters.
                if (RequisiteMasksUtil.hasOnlyNumbers(service!!.requisiteMask!!)) {
                    b.editRequisite.inputType = InputType.TYPE_CLASS_NUMBER
                    b.editRequisite.keyListener = RequisiteMasksUtil.getDigitsForMask(service!!.requisiteMask!!)
                }
            }
        }
        if (!service!!.payAlarm.isNullOrEmpty()) {
            b.layoutImportantNote.visibility = View.VISIBLE
            b.textImportantNote.text = service!!.payAlarm
        }
        // When chip 1 stands for lastAmount it gets the custom chip background and shows that
        // amount instead of 20.
        if (lastAmount != 0) {
            b.textChip1.text = lastAmount.toString()
            b.textChip1.background =
                ContextCompat.getDrawable(this, R.drawable.xml_som_chip_custom)
            b.textChip1.setTextColor(colorTextSecondary)
        }

        // Every amount edit rechecks the button and re-highlights a chip whose value equals the
        // typed amount.
        b.editAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkButton()
                checkChips(s.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        // The copy icon appears only while the requisite field has text.
        b.editRequisite.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s!!.length > 0) {
                    b.imageCopy.visibility = View.VISIBLE
                } else {
                    b.imageCopy.visibility = View.GONE
                }
                checkButton()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        // For the phone field the copy icon and the button check go by rawText rather than the
        // displayed text.
        b.editPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                if (b.editPhone.rawText.isNotEmpty()) {
                    b.imageCopyMobile.visible()
                } else {
                    b.imageCopyMobile.gone()
                }
                checkButton()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        b.btnNext.setOnClick {
            clickNext()
        }

        b.textChip1.setOnClick {
            clickChip(b.textChip1)
        }
        b.textChip2.setOnClick {
            clickChip(b.textChip2)
        }
        b.textChip3.setOnClick {
            clickChip(b.textChip3)
        }
        b.textChip4.setOnClick {
            clickChip(b.textChip4)
        }
        b.imageCopy.setOnClick {
            copyToBuffer(b.editRequisite.text.toString().trim())
        }
        b.imageCopyMobile.setOnClick {
            // A leading 0 is added, so the clipboard gets the local form, e.g. raw "555123456" is
            // copied as "0555123456".
            copyToBuffer("0" + b.editPhone.rawText.trim())
        }
        // With the permission granted the picker opens at once; if the system wants a rationale
        // the explanation dialog comes first; otherwise the permission is requested directly.
        b.imagePickContact.setOnClick {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                openContactsIntent()
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                showPermissionsDialog()
            } else {
                requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
            }

        }

    }

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity is started; a denial leads to the explanation dialog.
     */
    val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                openContactsIntent()
            } else {
                showPermissionsDialog()
            }
        }

    /**
     * Starts a system pick limited to phone-number entries and logs the pick to analytics.
     */
    private fun openContactsIntent(){
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        startForResult.launch(intent)
        analytics.logEvent("balance_pick_contact", "source", "service")
    }

    /**
     * Reads the number of the picked entry and writes it into the phone field as its last nine
     * digits.
     */
    private val startForResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                val contactUri: Uri? = intent?.data
                // The last path segment of the returned URI is used as the _ID filter of a query
                // on phone rows.
                val idContact = contactUri?.lastPathSegment
                val phones =
                    contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone._ID + "=?",
                        arrayOf(idContact),
                        null
                    )
                startManagingCursor(phones)
                var moveToFirst = phones!!.moveToFirst()
                val phoneNumberField: String =
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                val columnIndex: Int = phones!!.getColumnIndex(phoneNumberField)
                var number = ""

                // Every matching row overwrites number, so the last row wins; with no rows number
                // stays empty and the field is left unchanged.
                while (moveToFirst) {
                    number =
                        (phones!!.getString(columnIndex)).trim()
                    moveToFirst = phones!!.moveToNext()
                }
                stopManagingCursor(phones)
                phones.close()
                if (number != "") {
                    // Non-digits are removed and only the last nine digits kept, e.g. "+996 (555)
                    // 12-34-56" becomes "996555123456" and then "555123456".
                    var numberPhone = number.replace("\\D+".toRegex(), "")
                    if (numberPhone.length > 9) numberPhone =
                        numberPhone.substring((numberPhone.length - 9).coerceAtLeast(0))
                    binding.editPhone.setText(numberPhone)
                }
            }
        }

    /**
     * Three observers: view model events (token expiry closes the screen, a fetched service builds
     * the UI), the QR point that prefills the form, and the payment info answer.
     */
    private fun initObservers() {
        vm.event.observe(this) { event ->
            if (event is BalanceEvent.ExpiredTokenError) {
                finish()
            }
            if (event is BalanceEvent.OnServiceFetched) {
                event.service?.let { service ->
                    this.service = service
                    initUI()
                }
            }
        }
        // Prefills the form from the QR point and then requests its service; the UI is built only
        // when that lookup delivers the service.
        vm.getQrPoint.observe(this) { qr ->
            qr.data?.let {
                // The same flag locks or unlocks both the requisite and the phone field.
                it.isRequisiteEditable?.let {
                    binding.editRequisite.isEnabled = it
                }
                it.isRequisiteEditable?.let {
                    binding.editPhone.isEnabled = it
                }
                // Without a requisite the merchant name is shown in the requisite field and the
                // field is locked.
                it.requisite?.let {
                    binding.editRequisite.setText(it)
                } ?: run {
                    binding.editRequisite.setText(it.merchantName)
                    binding.editRequisite.isEnabled = false
                }
                // The amount is written through toFloat, e.g. 150 becomes "150.0"; clickNext then
                // reads 150, while checkChips finds no integer and highlights no chip.
                it.amount?.let { am ->
                    binding.editAmount.setText(am.toFloat().toString())
                }
                it.isAmountEditable?.let { isae ->
                    binding.editAmount.isEnabled = isae
                    binding.amountBtns.isVisible = isae
                }
                it.comment?.let { com ->
                    binding.editComment.setText(com)
                }
                // A QR point without a service id cannot be paid here, so a toast is shown and the
                // screen closes.
                it.serviceId?.let { serviceId ->
                    vm.fetchServiceFromDB(serviceId.toInt())

                } ?: run {
                    toast(getString(R.string.service_not_avaible))
                    finish()
                }
                this.phone = it.phone

                // Rechecks the button because the QR prefill can fill both fields before any
                // watcher is attached.
                checkButton()
            }

        }
        // "FAIL" and "ERROR" show the nested message, then the top-level one, then a fixed text;
        // "SUCCESS" moves on; any other status shows the whole response as text.
        vm.getPayInfo.observe(this) {
            when (it.status) {
                "FAIL", "ERROR" -> {
                    Log.e("### getPayInfo", "FAIL")
                    showToast(it.data?.message ?: it.message ?: "Error")
                }
                "SUCCESS" -> {
                    transferSuccess(it)
                }
                else -> {
                    Log.e("### getPayInfo", "ELSE")
                    showToast(it.toString())
                }
            }
        }
    }

    /**
     * Opens BalancePay2 with the pay-info response, the service, the requisite built the same way
     * as in transferTo, the QR phone, the QR link if any and the trimmed comment.
     */
    private fun transferSuccess(data: BalancePay1Response) {
        if (isFinishing) return // Если активити закрыто, дальше ничего не делаем
        // isMobile decides the requisite form, e.g. raw phone "555123456" is sent as
        // "996555123456".
        val requisite =
            if (isMobile) "996" + binding.editPhone.rawText
            else binding.editRequisite.text.toString()

        val bundle = Bundle()
        bundle.putInt("service_id", service!!.id)
        bundle.putString("service_name", service!!.name)
        bundle.putInt("category_id", service!!.category_id!!)
        analytics.logEvent("balance_check_requisite", bundle)

        val intent = Intent(this, BalancePay2::class.java)
        intent.putExtra("data", data)
        intent.putExtra("selected_service", service)
        intent.putExtra("requisite", requisite)
        intent.putExtra("phone", phone)
        this.intent.getStringExtra("qr_code_link")?.let { code ->
            intent.putExtra("qr_code_link", code)
        }
        intent.putExtra("comment", binding.editComment.text.toString().trim())
        startActivity(intent)
    }

    /**
     * An empty amount leaves the chips untouched; otherwise all chips are reset and at most one is
     * highlighted.
     */
    private fun checkChips(amount: String) {
        if (amount.isEmpty()) return
        resetChips()
        val amountInt = amount.toIntOrNull()

        // A match on lastAmount wins; otherwise only 20, 50, 100 and 200 select a chip, and
        // anything else, such as "35" or "150.0", leaves all chips plain.
        if (lastAmount != 0 && amountInt != null && lastAmount == amountInt) {
            setSelected(binding.textChip1)
        } else when (amountInt) {
            20 -> setSelected(binding.textChip1)
            50 -> setSelected(binding.textChip2)
            100 -> setSelected(binding.textChip3)
            200 -> setSelected(binding.textChip4)
        }


    }

    /**
     * The button is enabled only with a non-empty amount and a non-empty requisite, taken from the
     * phone field's rawText when isMobile and from the requisite field otherwise.
     */
    internal fun checkButton() {
        if (binding.editAmount.text.toString().isEmpty()) {
            disableButton(); return;
        }
        if (isMobile) {
            if (binding.editPhone.rawText.isEmpty()) {
                disableButton()
            } else {
                enableButton()
            }
        } else {

            if (binding.editRequisite.text.toString().isEmpty()) {
                disableButton()
            } else {
                enableButton()
            }
        }
    }


    private fun setSelected(mTextChip: TextView) {
        mTextChip.background =
            ContextCompat.getDrawable(this, R.drawable.xml_som_chip_active)
        mTextChip.setTextColor(colorTextPrimary)
    }

    /**
     * Chip 1 keeps its custom look when it stands for lastAmount; the other three go back to the
     * plain background and secondary colour.
     */
    private fun resetChips() {
        if (lastAmount != 0) {
            binding.textChip1.background =
                ContextCompat.getDrawable(this, R.drawable.xml_som_chip_custom)
            binding.textChip1.setTextColor(colorTextPrimary)
        } else {
            binding.textChip1.background =
                ContextCompat.getDrawable(this, R.drawable.xml_som_chip)
            binding.textChip1.setTextColor(colorTextSecondary)
        }

        binding.textChip2.background = ContextCompat.getDrawable(this, R.drawable.xml_som_chip)
        binding.textChip3.background = ContextCompat.getDrawable(this, R.drawable.xml_som_chip)
        binding.textChip4.background = ContextCompat.getDrawable(this, R.drawable.xml_som_chip)
        binding.textChip2.setTextColor(colorTextSecondary)
        binding.textChip3.setTextColor(colorTextSecondary)
        binding.textChip4.setTextColor(colorTextSecondary)
    }

    private fun disableButton() {
        binding.btnNext.isEnabled = false
    }

    private fun enableButton() {
        binding.btnNext.isEnabled = true
    }

    /**
     * The toolbar home button closes the screen; the item is still passed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Highlights the tapped chip, writes its amount into the amount field and logs the choice with
     * the service data; setText also triggers the amount watcher, which rechecks the button.
     */
    private fun clickChip(v: View) {
        resetChips()
        v.background = ContextCompat.getDrawable(this, R.drawable.xml_som_chip_active)
        (v as TextView).setTextColor(ContextCompat.getColor(this, R.color.primary_dark))
        val bundle = Bundle()
        when (v.getId()) {
            R.id.text_chip_1 -> {
                if (lastAmount != 0) {
                    binding.editAmount.setText(lastAmount.toString())
                    bundle.putInt("amount", lastAmount)
                } else {
                    binding.editAmount.setText("20")
                    bundle.putInt("amount", 20)
                }
            }
            R.id.text_chip_2 -> {
                binding.editAmount.setText("50")
                bundle.putInt("amount", 50)
            }
            R.id.text_chip_3 -> {
                binding.editAmount.setText("100")
                bundle.putInt("amount", 100)
            }
            R.id.text_chip_4 -> {
                binding.editAmount.setText("200")
                bundle.putInt("amount", 200)
            }
        }
        bundle.putInt("service_id", service!!.id)
        bundle.putString("service_name", service!!.name)
        bundle.putInt("category_id", service!!.category_id!!)
        analytics.logEvent("balance_select_chip", bundle)
    }

    private fun copyToBuffer(text: String) {
        val clipboard = getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
        var clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)

        toast(R.string.text_copied)
    }


    /**
     * Blocks amounts below the category minimum, then for mobile services blocks a phone whose
     * operator does not match the service, and only then requests payment info.
     */
    private fun clickNext() {
        val minPaymentDefault = 1

        // Categories not in the table get 1, e.g. category 5 needs 40 while any unlisted category
        // needs 1.
        val minPayment = MINIMAL_PAYMENTS_FOR_CATEGORY!!.get(service!!.category_id!!, minPaymentDefault)
        val amount: String = binding.editAmount.text.toString().trim()
        // The amount is parsed as a float and truncated, e.g. "39.9" gives 39, which fails a
        // minimum of 40; an unparsable amount counts as 0.
        if (minPayment > amount.toFloatOrNull()?.toInt() ?: 0) {
            toast(getString(R.string.minimal_payment_amount_alert, minPayment))
            return
        }

        // On a mismatch wrongOperator has already shown the change-service dialog, so nothing is
        // sent.
        if (isMobile && wrongOperator()) return
        transferTo(amount)
    }

    private fun transferTo(amount: String) {
        val requisite =
            if (isMobile) "996" + binding.editPhone.rawText
            else binding.editRequisite.text.toString()

        // The stored payment method id falls back to 0 and the QR link, if any, goes with the
        // request.
        val balanceMethodId = prefs.getInt("balance_payment_method_id", 0)
        vm.getPayInfo(service!!.id, requisite, amount, balanceMethodId, intent.getStringExtra("qr_code_link"))

    }

    /**
     * Looks up the operator of the full 996 number and the service id linked to it; any difference
     * from the current service shows the dialog and returns true.
     */
    private fun wrongOperator(): Boolean {
        val operator = Helper.getMobileOperator("996" + binding.editPhone.rawText)
        Timber.e("wrongOperator %s", "operator: $operator")
        val serviceId = Helper.getMobileOperatorServiceId(operator)
        Timber.e("wrongOperator %s", "serviceId: $serviceId")
        Timber.e("wrongOperator %s", "service.id: ${service!!.id}")

        if (serviceId != service!!.id) {
            alertWrongOperator(serviceId, operator!!)
            return true
        }

        return false

    }

    /**
     * The positive button hands the operator code to changeService; the negative button only
     * closes the dialog.
     */
    private fun alertWrongOperator(serviceId: Int, operator: String) {
        val text = getString(R.string.select_operator_for_phone, Helper.getMobileOperatorNameByCode(operator))
        materialDialog {
            title(R.string.change_service)
            messageText(text)
            positiveButton(R.string.change) { dialog ->
                changeService(operator)
                dialog.dismiss()
            }
            negativeButton(R.string.cancel) { dialog ->
                dialog.dismiss()
            }
        }

    }

    /**
     * When the lookup by operator delivers a service, this screen is restarted for it with the raw
     * phone number and, if given, the amount, and the current one is closed.
     */
    internal fun changeService(operator: String) {
        vm.getServiceFromName(operator).observer {
            val intent = Intent(this, BalancePay1::class.java)
            intent.putExtra("selected_service", it)
            intent.putExtra("requisite", binding.editPhone.rawText.trim())

            // The amount is passed on only when not blank, and it is parsed as an integer.
            if (binding.editAmount.text.toString().trim().isNotEmpty()) {
                val amount = binding.editAmount.text.toString().trim().toInt()
                intent.putExtra("amount", amount)
            }

            startActivity(intent)
            finish()
        }

    }

    /**
     * Yes requests the permission again while a rationale is still wanted; otherwise it opens this
     * app's details page in system settings, where the user can grant it by hand.
     */
    private fun showPermissionsDialog() {
        materialDialog {
            title(R.string.contact_permission_title)
            message(R.string.contact_permission_msg)
            negativeButton(R.string.no) {
                it.dismiss()
            }
            positiveButton(R.string.yes) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                } else {
                    Intent().also { intent ->
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    }
                }
                it.dismiss()
            }
        }
    }

    companion object {
        private const val INTERNET_PROVIDERS = 4
        private const val FIXED_COMMUNICATION = 8
        private const val GAMES = 5

        /**
         * Maps a category id to its minimum payment, read in clickNext; any category not listed
         * falls back to the default passed to get.
         */
        var MINIMAL_PAYMENTS_FOR_CATEGORY: SparseIntArray? = SparseIntArray().apply {
            put(INTERNET_PROVIDERS, 20)
            put(FIXED_COMMUNICATION, 20)
            put(GAMES, 40)
        }
    }
}
