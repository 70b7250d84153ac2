/*
 * Hosts the personification flow in one activity. Its navigation graph, toolbar, status bar and
 * theme follow whichever screen is current. onCreate reads an optional personification type from
 * the intent, passes it to the main view model, then builds navigation, with the graph's start
 * screen chosen from that type, before wiring observers and starting auth. A destination listener
 * hides the toolbar on root screens, toggles the translucent status bar, flags the calendar screen
 * for the theme and clears the loading animation. Observed LiveData goes through an override that
 * turns Resource values into success callbacks, error toasts or a spinner.
 */
package kg.beeline.odp.ui.personification

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import kg.beeline.core.model.ToastMessage
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.showToast
import kg.beeline.data.models.network.Resource
import kg.beeline.data.models.network.ResultStatus
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.transcluentStatus
import kg.beeline.odp.databinding.PersonificationmainBinding
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.odp.ui.personification.ui.obtainingmethod.ObtainingMethodViewModel
import kg.beeline.odp.ui.personification.ui.personification.RegistrationViewModel
import kg.beeline.odp.ui.personification.utils.PersonificationType
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PersonificationMain : BaseActivity<PersonificationViewModel, PersonificationmainBinding>() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Read by getTheme to choose the style; true only while confirmNumberFragment is the current
     * destination.
     */
    private var calendarUsage = false
    private val registration: RegistrationViewModel by viewModel()
    private val obtainingMethodViewModel: ObtainingMethodViewModel by viewModel()
    private var personificationType: PersonificationType? = null
    private val prefs: SharePrefs by inject()

    /**
     * On these destinations the app bar is hidden, and up navigation treats them as roots, so no
     * Up arrow appears.
     */
    private val topLevelDestinations: Set<Int> = setOf(
        R.id.start,
        R.id.finishpersonification,
        R.id.finish,
        R.id.opencamera,
        R.id.startAgreementFragment,
        R.id.confirmNumberFragment,
        R.id.userRegistrationFinish,
        R.id.recoverSimMain,
        R.id.recoverSimNumber,
        R.id.recoveryDialog,
        R.id.recoverSimFinish
    )

    /**
     * Destinations that get a translucent status bar; each one is also in topLevelDestinations, so
     * the toolbar is hidden there too.
     */
    private val transcluentFragments: Set<Int> = setOf(
        R.id.startAgreementFragment,
        R.id.recoverSimMain,
        R.id.recoverSimNumber,
        R.id.recoverSimFinish,
        R.id.recoveryDialog,
        R.id.confirmNumberFragment,
        R.id.userRegistrationFinish

    )

    override val vm: PersonificationViewModel by viewModel()

    /**
     * The getter inflates a new binding on every read, so reading it twice yields two unrelated
     * view trees.
     */
    override val viewBinding: PersonificationmainBinding get() =
        PersonificationmainBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Light mode is both stored in prefs and applied globally, so it stays in force after this
        // activity too.
        prefs.nightMode = AppCompatDelegate.MODE_NIGHT_NO
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val extras = intent.extras
        if (extras != null) {
            // Without this extra the type stays null and the graph keeps its default start
            // destination.
            if (extras.containsKey("personification_type")) {
                personificationType =
                    extras.getSerializable("personification_type") as PersonificationType?
            }
        }
        vm.setPersonificationType(personificationType)
        setupNavigation()
        setupObservers()
        vm.auth()
        obtainingMethodViewModel.clearCache()
    }

    override fun onDestroy() {
        // Registration state is cleared before the base class tears down.
        registration.clear()
        super.onDestroy()
    }

    private fun setupObservers() {
        registration.currentStep.observer {
            Timber.d("current step $it")
        }
        vm.toolbarTitle.observer {
            binding.toolbarTitle.text = it
        }
        vm.infoMessage.observer {
            Timber.d("infoMessage $it")
            // The "INTERNAL" marker is replaced by the localized no-internet text; any other
            // message is toasted unchanged.
            if (it.msg == "INTERNAL") {
                val errMsg = getString(R.string.per_no_internet)
                showToast(ToastMessage(errMsg))
            } else showToast(it)
        }

        vm.loadingAnim.observer {
            Timber.d("loadinig Anim 1")
            // Null emissions are ignored, leaving the indicator as it was.
            if (it != null) showLoading(it)
        }

        vm.loadingAnimBg.observer {
            Timber.d("loading Anim 2")
            if (it != null) showLoadingWithBg(it)
        }
    }

    private fun setupNavigation() {
        // If the host fragment is missing, setup stops here, and the toolbar and destination
        // listener are never configured.
        val navHostFragment: NavHostFragment? =
            supportFragmentManager.findFragmentById(R.id.per_host_fragment) as NavHostFragment?
                ?: return
        val navController = navHostFragment!!.navController
        // The graph starts where the chosen job starts: SIM recovery has its own first screen, and
        // registering one's own number starts with the agreement.
        navController.graph = navController.navInflater.inflate(R.navigation.personification_nav).apply {
            when (personificationType) {
                PersonificationType.RecoverSim -> setStartDestination(R.id.recoverSimMain)
                PersonificationType.Registration -> setStartDestination(R.id.startAgreementFragment)
                else -> {}
            }
        }
        // The fallback listener returns false, so an up press that navigateUp cannot handle falls
        // through to the activity's default.
        appBarConfiguration =
            AppBarConfiguration.Builder(topLevelDestinations)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()

        navController.addOnDestinationChangedListener { _, destination, _ ->
            // Handle the visibility of the Toolbar.
            Utils.visible(binding.appbar, !topLevelDestinations.contains(destination.id))

            transcluentStatus(transcluentFragments.contains(destination.id))

            // For example, entering confirmNumberFragment sets calendarUsage to true and re-reads
            // the theme; leaving it applies the normal style.
            isCalendarFragment(destination.id == R.id.confirmNumberFragment)
            // Every screen change hides any loading animation left over from the previous screen.
            vm.showLoadingAnim(false)
        }
        setSupportActionBar(binding.mainToolbar)
        supportActionBar?.run {
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // The arrow is enabled here, and setupActionBarWithNavController then hides it on the
        // top-level destinations.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.elevation = 0f
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Pressing Up also hides any loading animation.
        vm.showLoadingAnim(false)
        val navController = findNavController(R.id.per_host_fragment)
        // At a root destination navigateUp returns false, so the default activity handling runs.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    fun showLoading(show: Boolean) {
        Utils.visible(binding.loadingIndicator, show)
    }


    /**
     * Fades the overlay's alpha from 0 to 1 when showing, or 1 to 0 when hiding. The overlay
     * becomes visible at the start but goes GONE only at the end, so the fade-out stays visible.
     * The spinner below switches at once, without waiting for the fade.
     */
    private fun showLoadingWithBg(show: Boolean) {
        val values = if (show) floatArrayOf(0f, 1f) else floatArrayOf(1f, 0f)
        val alphaAnimation =
            ObjectAnimator.ofFloat(binding.loadingOverlay, "alpha", *values)
        alphaAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                if (show) binding.loadingOverlay.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(p0: Animator) {
                binding.loadingOverlay.visibility =
                    if (show) View.VISIBLE else View.GONE
            }


            override fun onAnimationCancel(p0: Animator) {
            }


            override fun onAnimationRepeat(p0: Animator) {

            }


        })
        alphaAnimation.start()

        binding.loadingIndicator.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * On SUCCESS the whole Resource goes to the observer. On ERROR a non-null message is toasted
     * and the observer is not called. On LOADING only the spinner is shown, and other statuses are
     * dropped. Values that are not Resources are forwarded unchanged.
     */
    override fun <T> LiveData<T>.observer(observer: Observer<T>) {
        observe(this@PersonificationMain, {
            if (it is Resource<*>) {
                when (it.status) {
                    ResultStatus.SUCCESS -> observer.onChanged(it as T)
                    ResultStatus.ERROR -> it.message?.let { msg ->
                        showToast(
                            ToastMessage(
                                msg,
                                isError = true
                            )
                        )
                    }
                    ResultStatus.LOADING -> showLoading(true)
                    else -> {}
                }
            } else observer.onChanged(it)
        })
    }

    private fun isCalendarFragment(isCalendar: Boolean) {
        calendarUsage = isCalendar
        // Reading theme calls the getTheme override, which applies the style matching the new
        // calendarUsage.
        theme
    }

    /**
     * Each call applies the chosen style over the current theme with force set to true, so the
     * latest choice wins for attributes both styles define.
     */
    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        if (calendarUsage) {
            theme.applyStyle(R.style.Theme_App_NoActionBar_Pers, true)
        } else {
            theme.applyStyle(R.style.Theme_App_NoActionBar, true)
        }
        return theme
    }


}
