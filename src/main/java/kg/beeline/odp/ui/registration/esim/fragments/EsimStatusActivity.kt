/*
 * Runs the eSIM status-check and activation screen. On creation it binds to
 * CarrierEuiccProvisioningService, asks PhotoRecognitionVM to authorize, and wires the proceed
 * button to the code-entry sheet. A new uniqueCode triggers fetchActualStatusEsim, and the
 * resulting actualStatus opens a status sheet whose activate action fetches eSIM info and launches
 * the system eUICC activation screen. Any esimActivationCode that arrives is pushed into the bound
 * service as a QR link. The ServiceConnection callbacks, setQrLink and onDestroy all share the
 * bind flags and the service proxy.
 */
package kg.beeline.odp.ui.registration.esim.fragments

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.service.euicc.ICarrierEuiccProvisioningService
import android.telephony.euicc.EuiccManager

import androidx.activity.result.contract.ActivityResultContracts

import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.DialogContent
import kg.beeline.data.utils.MyAnalytics
import kg.beeline.odp.R
import kg.beeline.odp.databinding.EsimStatusCheckActivityBinding
import kg.beeline.odp.ui.registration.esim.CarrierEuiccProvisioningService
import kg.beeline.odp.ui.registration.esim.bottom_sheet.EnterCodeBottomSheet
import kg.beeline.odp.ui.registration.esim.bottom_sheet.EsimStatusBottomSheet
import kg.beeline.odp.ui.registration.esim.dialog.UniversalInfoDialog
import kg.beeline.odp.ui.registration.esim.vm.EsimStatusVM
import kg.beeline.odp.ui.registration.registration.scan_documents.PhotoRecognitionVM

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class EsimStatusActivity : BaseActivity<EsimStatusVM, EsimStatusCheckActivityBinding>() {
    override val vm: EsimStatusVM by viewModel()
    private val photoRecognitionVM: PhotoRecognitionVM by viewModel()
    private val analytics: MyAnalytics by inject()

    override val viewBinding get() = EsimStatusCheckActivityBinding.inflate(layoutInflater)
    /**
     * Stays null until onServiceConnected delivers the binder, so every use goes through a safe
     * call.
     */
    private var carrierEuiccProvisioningService: ICarrierEuiccProvisioningService? = null
    /**
     * Tracks the live connection: it is set on connect and cleared on disconnect or destroy, and
     * setQrLink checks it before calling the service.
     */
    private var isBound = false
    /**
     * Records whether bindService returned true; onDestroy unbinds only when it is set, because
     * unbindService on a connection that was never bound throws IllegalArgumentException.
     */
    private var isBindRequested = false

    private var euiccManager: EuiccManager? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            carrierEuiccProvisioningService = ICarrierEuiccProvisioningService.Stub.asInterface(service)
            isBound = true
        }

        // Only the flag is cleared here; the stale proxy reference is kept, and the isBound check
        // is what stops setQrLink from using it.
        override fun onServiceDisconnected(arg0: ComponentName) {
            isBound = false
        }
    }


    companion object {
        fun start(context: Context) {
            val intent = Intent(context, EsimStatusActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        euiccManager = getSystemService(Context.EUICC_SERVICE) as EuiccManager

        // BIND_AUTO_CREATE starts the service if it is not running; the boolean result is kept for
        // onDestroy.
        Intent(this, CarrierEuiccProvisioningService::class.java).also { intent ->
            isBindRequested = bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }

        photoRecognitionVM.authorize()
        setViewers()
        setupViewModel()
    }

    private fun setViewers() {
        binding.btnProceed.setOnClick {
            analytics.logEvent("esim_enter_code")
            val enterCodeBottomSheet = EnterCodeBottomSheet()
            enterCodeBottomSheet.show(supportFragmentManager, "esim_num_status")
        }
    }

    private fun setupViewModel() {
        vm.uniqueCode.observe(this) { uniqueCode ->
            vm.fetchActualStatusEsim(uniqueCode)
        }
        // A status with an empty personificationStatus shows nothing, so the user gets no sheet
        // for it.
        vm.actualStatus.observe(this) { status ->
            if (status.personificationStatus.isNotEmpty()) {
                val esimStatusBottomSheet = EsimStatusBottomSheet(status)
                esimStatusBottomSheet.setOnEnterCodeClick {
                    val enterCodeBottomSheet = EnterCodeBottomSheet()
                    enterCodeBottomSheet.show(supportFragmentManager, "esim_num_status")
                }
                // Both calls run on the same click without waiting for each other; the code
                // fetched here reaches the service only later, through the esimActivationCode
                // observer.
                esimStatusBottomSheet.setOnActivateClick {
                    vm.fetchEsimInfo(status.msisdn)
                    checkEsimSupport()
                }
                esimStatusBottomSheet.show(supportFragmentManager, "info_bottomSheet")
            }
        }

        vm.esimActivationCode.observe(this) {
            // Null or empty activation codes are ignored and never sent to the service.
            if (!it.isNullOrEmpty()) {
                setQrLink(it)
            }
        }
    }

    fun checkEsimSupport() {
        euiccManager?.let {
            if (it.isEnabled) {
                startESimActivation()
            } else {
                startESimActivation()
            }
        } ?: startESimActivation()
    }

    private fun startESimActivation() {
        val intent = Intent().apply {
            // The intent names no component, so the system resolves the activity by this action;
            // the extra turns off its QR scanner.
            action = "android.telephony.euicc.action.START_EUICC_ACTIVATION"
            putExtra("android.telephony.euicc.extra.USE_QR_SCANNER", false)
        }
        esimActivationLauncher.launch(intent)
    }

    /**
     * Registered as a property initializer so registration happens before the activity reaches
     * STARTED, which registerForActivityResult requires.
     */
    private val esimActivationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                Timber.d("esim - Success esim activation")
            }
            // A cancel, which includes the user backing out, shows the error dialog, while other
            // non-OK codes are only logged.
            Activity.RESULT_CANCELED -> {
                showInfoDilog()
            }
            else -> {
                Timber.d("esim - $result Fail esim activation")
            }
        }
    }

    private fun setQrLink(qrLink: String) {
        // When the service is not yet bound, the link is dropped with a log line rather than
        // queued, so a code that arrives before onServiceConnected is lost.
        if (isBound) {
            try {
                carrierEuiccProvisioningService?.setQrLink(qrLink)
            } catch (e: RemoteException) {
                Timber.e(e, "Error setting qr link in service")
            }
        } else {
            Timber.d("Service not bound, cannot set qr link")
        }
    }

    private fun showInfoDilog() {
        val dialogContent = DialogContent(
            iconResourse = R.drawable.ic_error,
            titleText = getString(R.string.activation_error),
            descriptionText = getString(R.string.esim_activation_btn_unavailable)
        )
        // The dialog is shown with a null tag, so it cannot be looked up later by tag.
        UniversalInfoDialog(dialogContent).show(supportFragmentManager, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both flags are reset after unbinding, so a repeated call does not unbind again.
        if (isBindRequested) {
            unbindService(connection)
            isBindRequested = false
            isBound = false
        }
    }
}
