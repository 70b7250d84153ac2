/*
 * Hosts the registration flow. It reads the registration type from the launch intent, picks the
 * matching navigation graph for the nav host, and wires the toolbar's up button to that graph. An
 * error event from either observed view model finishes the activity, and a StartSDKInfocom event
 * from RegistrationVM launches the document-capture SDK for the given document type. The SDK
 * outcome returns through onActivityResult under REQUEST_SDK_PERSONIFICATION and is posted back
 * into RegistrationVM's event as a success or failure event for other observers to handle.
 */
package kg.beeline.odp.ui.registration

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import kg.beeline.core.model.event.Event
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.data.models.LanguagesEnum
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityRegistrationBinding
import kg.beeline.odp.model.event.RegistrationEvent
import kg.beeline.odp.ui.registration.registration.scan_documents.PhotoRecognitionVM

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

import uz.myid.beelinekg.sdk.capture.BeelineClient
import uz.myid.beelinekg.sdk.capture.BeelineConfig
import uz.myid.beelinekg.sdk.capture.BeelineException
import uz.myid.beelinekg.sdk.capture.BeelineResult
import uz.myid.beelinekg.sdk.capture.BeelineResultListener
import uz.myid.beelinekg.sdk.capture.model.BeelineEntryMode
import uz.myid.beelinekg.sdk.capture.model.BeelineLocale
import uz.myid.beelinekg.sdk.capture.model.BeelinePreviewSettings

class RegistrationActivity : BaseActivity<RegistrationVM, ActivityRegistrationBinding>() {

    override val vm: RegistrationVM by viewModel()
    private val photoRecognitionVM: PhotoRecognitionVM by viewModel()
    private lateinit var navController: NavController
    private val client = BeelineClient()

    companion object {
        // Request code linking the launch in startBeeline to the check in onActivityResult, so
        // both places must use this same value.
        const val REQUEST_SDK_PERSONIFICATION = 361

        // Stores the type as a Serializable extra. The activity finishes immediately if this extra
        // is absent.
        fun start(context: Context, type: RegistrationTypeEnum) {
            Intent(context, RegistrationActivity::class.java).apply {
                putExtra(REGISTRATION_TYPE_KEY, type)
            }.also {
                context.startActivity(it)
            }
        }

        private const val REGISTRATION_TYPE_KEY = "REGISTRATION_TYPE"
    }

    /**
     * Resolved once, on first access. API 33+ uses the typed getSerializableExtra, while older
     * versions use a safe cast, so a missing or mismatched extra yields null.
     */
    private val registrationType: RegistrationTypeEnum? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                REGISTRATION_TYPE_KEY,
                RegistrationTypeEnum::class.java
            )
        } else {
            intent?.extras?.getSerializable(REGISTRATION_TYPE_KEY) as? RegistrationTypeEnum
        }
    }

    override val viewBinding get() = ActivityRegistrationBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a type there is no graph to choose, so the activity closes before any views or
        // observers are set up.
        if (registrationType == null) {
            finish()
            return
        } else {
            vm.registrationType = registrationType!!
        }

        setupViews()

        photoRecognitionVM.authorize()

        photoRecognitionVM.event.observe(this) { event ->
            when (event) {
                is Event.NoSuchElement -> finish()
                else -> {}
            }
        }

        vm.event.observe(this) { event ->
            when (event) {
                is RegistrationEvent.UnexpectedError -> finish()
                is RegistrationEvent.StartSDKInfocom -> startBeeline(event.docType)
                else -> {}
            }
        }
    }

    private fun setupViews() {
        // Must run first, because setupNavGraph and setupToolbar both read the lateinit
        // navController and would throw if it were unset.
        setupNavController()
        setupNavGraph()
        setupToolbar()
    }

    private fun setupNavController() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        navController = (navHost as NavHostFragment).navController
    }

    private fun setupToolbar() {
        // An empty top-level set shows the up arrow on every destination. When navigateUp has
        // nowhere left to go, the fallback listener finishes the activity instead.
        val topLevelDestinationIds = setOf<Int>()
        val configuration = AppBarConfiguration.Builder(topLevelDestinationIds)
            .setFallbackOnNavigateUpListener {
                finish()
                true
            }
            .build()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.setupWithNavController(navController, configuration)
    }

    private fun setupNavGraph() {
        if (registrationType == null) finish()
        // Used as an expression, this when must cover every RegistrationTypeEnum value, so adding
        // a value to the enum needs a new graph branch here.
        val res = when (registrationType!!) {
            RegistrationTypeEnum.REGISTRATION -> R.navigation.registration_start_nav
            RegistrationTypeEnum.RECOVER_SIM -> R.navigation.registration_start_recovery_sim_nav
            RegistrationTypeEnum.ORDER_SIM -> R.navigation.registration_start_order_sim_nav
            RegistrationTypeEnum.REGISTRATION_REAPED -> R.navigation.registration_nav
            RegistrationTypeEnum.REGISTRATION_ESIM -> R.navigation.registration_start_esim_nav
        }
        // Assigning the graph replaces whatever the nav host held and navigates to the new graph's
        // start destination.
        navController.graph = navController.navInflater.inflate(res)
    }


    //BEELINE_SDK
    private val resultsListener = object : BeelineResultListener {

        override fun onCanceled() {
            Timber.d("SDK onCanceled")
        }

        override fun onCompleted(result: BeelineResult) {
            vm.event.value = RegistrationEvent.OnGetSKDResult(result)
        }

        override fun onFailed(exception: BeelineException) {
            Timber.e("SDK onFailed: ${exception.code}:${exception.message}")
            vm.event.value = RegistrationEvent.OnGetSKDFailure("SDK onFailed: ${exception.code}:${exception.message}")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are ignored. Only resultCode is handed to the client; the data
        // intent is not passed on.
        if (requestCode == REQUEST_SDK_PERSONIFICATION) {
            client.handleActivityResult(resultCode, resultsListener)
        }
    }

    private fun startBeeline(docType: BeelineEntryMode) {
        // Kyrgyz is chosen only when vm.lang equals the KY language code; every other value falls
        // back to Russian.
        val currentLang = if (vm.lang == LanguagesEnum.KY.lang) BeelineLocale.Kyrgyz else BeelineLocale.Russian
        val config = BeelineConfig
            .builder()
            .withEntryMode(docType)
            .withLocale(currentLang)
            .withPreviewSettings(BeelinePreviewSettings(true, true, true))
            .build()
        // The result comes back through onActivityResult with REQUEST_SDK_PERSONIFICATION.
        client.startActivityForResult(this, REQUEST_SDK_PERSONIFICATION, config)
    }

    override fun onDestroy() {
        // Runs on every onDestroy, including recreation after a configuration change.
        vm.clearCache()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Pops back within the nav graph first; the superclass handles up only when the graph
        // cannot go back.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }
}
