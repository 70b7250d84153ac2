/*
 * Confirmation step of a balance payment: it reads the chosen service and the payment quote from
 * the launching intent, shows the amount, commission and total, and sends a payment request
 * through the view model when the button is pressed. The observer registered in onCreate handles
 * the reply. On success it opens BalancePay3 with the bill as order_id and closes this screen;
 * otherwise it opens BalancePayError. Both paths log a "balance_pay" event. The observer and pay()
 * both read the service, payInfo and bundle fields with !!, and only initUI fills them.
 */
package kg.beeline.odp.ui.balance

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import com.squareup.picasso.Picasso
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.data.models.balance.dbmodel.BalanceServices
import kg.beeline.data.models.balance.pay1.BalancePay1Response
import kg.beeline.data.models.balance.pay2.BalancePay2PostModel
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityBalancePay2Binding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel

class BalancePay2 : BaseActivity<BalanceVM, ActivityBalancePay2Binding>() {

    /**
     * Holds the launching intent's extras; pay() reads requisite and comment from it again, so
     * initUI must have run first.
     */
    private lateinit var bundle: Bundle
    private var payInfo: BalancePay1Response? = null
    private var service: BalanceServices? = null
    override val vm by viewModel<BalanceVM>()
    /**
     * A one-element list with the "phone" extra, or an empty string when it is absent; it is sent
     * unchanged in the post.
     */
    private var phones = listOf<String>()
    private val analytics by lazy { MyAnalyticsImpl(this) }
    /**
     * pay() reads "balance_payment_method_id" from these prefs and falls back to 0 when it was
     * never stored.
     */
    private val prefs: SharedPreferences by lazy { getSharedPreferences("prefs", Context.MODE_PRIVATE) }

    override val viewBinding: ActivityBalancePay2Binding
        get() = ActivityBalancePay2Binding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBar()
        initUI()
        // The observer reads service and payInfo only when a reply arrives, which comes after
        // initUI has set them.
        setupObserver()
    }

    private fun setupObserver() {
        vm.balancePay.observe(this) {

            // The analytics bundle is built before the status check, so both outcomes log the same
            // parameters; it needs a non-null category_id.
            val bundle = Bundle().apply {
                putInt("service_id", service!!.id)
                putString("service_name", service!!.name)
                putInt("category_id", service!!.category_id!!)
                putString("amount", payInfo!!.data?.totalAmount.toString())
            }
            // Only the exact status "SUCCESS" leads forward; every other value goes to the error
            // screen.
            if (it.status == "SUCCESS") {
                val intent = Intent(this@BalancePay2, BalancePay3::class.java)
                intent.putExtra("order_id", it.data!!.bill)
                startActivity(intent)
                // Finishing removes this confirmation from the back stack, so going back from
                // BalancePay3 does not return here.
                finish()
            } else {
                // A refused order opens the error screen with the server's message, the top-level
                // one first, then data.message.
                startActivity(
                    Intent(this, BalancePayError::class.java).putExtras(intent)
                        .putExtra("service_id", service!!.id)
                        .putExtra("error", it.message ?: it.data?.message)
                )
            }
            analytics.logEvent("balance_pay", bundle)
        }
    }

    private fun initBar() {
        setSupportActionBar(binding.mainToolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            elevation = 0f
        }
        setTitle(R.string.service)
    }

    private fun initUI() {
        // The screen cannot start without extras; both parcelables and the text fields come from
        // them.
        bundle = intent.extras!!
        // Typed getParcelable is only available from API 33
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            service =
                intent.extras!!.getParcelable(
                    "selected_service",
                    BalanceServices::class.java
                )
        } else {
            // as? yields null when the extra is missing or of another type, which leaves service
            // null.
            service = intent.extras!!.get("selected_service") as? BalanceServices
        }

        payInfo = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            intent.extras!!.getParcelable(
                "data",
                BalancePay1Response::class.java
            )
        } else {
            intent.extras!!.get("data") as? BalancePay1Response
        }
        // Wrapped in a list because the post model takes phones as a list.
        phones = listOf(bundle.getString("phone", ""))

        Picasso.get().load(service?.image).into(binding.image)

        with(binding) {
            textService.text = service?.name
            textRequisite.text = bundle.getString("requisite", "")

            textAbonent.text = payInfo?.message
            // toString on a missing quote value shows the text "null" rather than an empty field.
            textAmount.text = payInfo?.data?.amount.toString()
            textCommission.text = payInfo?.data?.commissionAmount.toString()
            textTotal.text = payInfo?.data?.totalAmount.toString()
            textTitle.text = service?.name

            // The label switches between phone and requisite based only on what Helper.isMobile
            // says about the service name.
            if (Helper.isMobile(service?.name)) {
                binding.textAbonentLabel.setText(R.string.phone)
            } else {
                binding.textAbonentLabel.setText(R.string.requisite)
            }
            val agreementStr = getString(R.string.payment_agreement)
            textAgreement.text = Utils.useHtml(agreementStr)
            textAgreement.setOnClick {
                try {
                    val intent = Intent(this@BalancePay2, BalanceApplication::class.java)
                    intent.putExtra("amount", payInfo!!.data?.totalAmount.toString())
                    startActivity(intent)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            btnNext.setOnClick {
                pay()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Home closes the screen, but the item is still passed on to the base handler.
        return super.onOptionsItemSelected(item)
    }

    private fun pay() {
        analytics.logEvent("balance_qr_payment_pay")
        val paymentMethodId = prefs.getInt("balance_payment_method_id", 0)
        val post = BalancePay2PostModel(
            account = bundle.getString("requisite", ""),
            amount = payInfo!!.data?.totalAmount!!,
            comment = bundle.getString("comment", ""),
            commissionAmount = payInfo!!.data?.commissionAmount!!,
            paymentMethodId = paymentMethodId,
            phones = phones,
            serviceId = service!!.id
        )

        val intentUri = intent.getStringExtra("qr_code_link")
        // Only when the intent carries qr_code_link does details get a single "qrLink" entry;
        // otherwise the model's own default stays.
        if(intentUri != null) {
            val meta =  mutableMapOf<String, String>("qrLink" to intentUri)
            post.details = meta
        }
        // The reply comes back through the balancePay LiveData watched in setupObserver.
        vm.balancePay(post)
    }
}
