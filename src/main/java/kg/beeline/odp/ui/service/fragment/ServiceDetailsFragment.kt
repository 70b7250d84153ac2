/*
 * Shows the details screen for one service and runs the flow that connects or disconnects it.
 * ServiceVM.service fills the views, ServiceVM.event carries loader, bonus, trial and connection
 * results back, and OfferTypesVM can lay special-offer data over the same views. A tap on the
 * connect button passes through a fixed chain of checks: corporate block, special offer, variants
 * sheet, IVI alert, terms of use, and finally showConnectionDialog. The confirmed path ends in
 * onDialogPositiveButtonClick, which either reports a push response or asks vm to decide the
 * connection. The service is fetched again on every onResume and on pull-to-refresh, and vm and
 * offerTypesVM are activity-scoped, so their state is shared with other destinations of the same
 * activity.
 */
package kg.beeline.odp.ui.service.fragment

import android.content.Intent
import kg.beeline.data.common.ApiKeys
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale
import kg.beeline.core.model.event.CoreEvent
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.visible
import kg.beeline.data.models.ServiceConsts
import kg.beeline.data.models.dashboard.BalanceResponse
import kg.beeline.data.models.dashboard.ServiceComponent
import kg.beeline.data.models.dashboard.ServiceDetailed
import kg.beeline.data.models.dashboard.TrialContent
import kg.beeline.data.models.special_offers.OffersModel
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentServiceDetailsBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.model.event.ServiceEvent
import kg.beeline.odp.ui.AfterAddRequestActivity
import kg.beeline.odp.ui.advent_calendar.CalendarVM
import kg.beeline.odp.ui.advent_calendar.dialog.CongratulationsDialog
import kg.beeline.odp.ui.bonus.BonusActivity
import kg.beeline.odp.ui.custom.DigitalProgressDialog
import kg.beeline.odp.ui.notification.NotificationVM
import kg.beeline.odp.ui.oyundai.ServiceVariantsBottomSheet
import kg.beeline.odp.ui.service.details.ServiceVM
import kg.beeline.odp.ui.service.details.adapter.ServicePropertiesRV
import kg.beeline.odp.ui.service.details.daryger.adapter.CategoriesClickListener
import kg.beeline.odp.ui.service.details.daryger.adapter.DarygerCategoriesRV
import kg.beeline.odp.ui.service.details.dialogs.IviServiceDialog
import kg.beeline.odp.ui.service.details.dialogs.TermsOfUseAlertDialog
import kg.beeline.odp.ui.service.details.kids_security.dialog.ConnectWithOfferDialog
import kg.beeline.odp.ui.special_offers.fragments.OfferTypesVM
import kg.beeline.odp.ui.tariff.details.adapter.DetailsRV
import kg.beeline.odp.utils.MyAnalyticsImpl
import kotlinx.coroutines.launch
import okhttp3.internal.format
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Implements CategoriesClickListener so that DarygerCategoriesRV, built with this fragment, can
 * report category taps back through onItemClick.
 */
class ServiceDetailsFragment :
    BaseFragment<ServiceVM, FragmentServiceDetailsBinding>(),
    CategoriesClickListener {

    /**
     * Activity-scoped, so the loaded service and its events are shared with other fragments of the
     * host activity and outlive this view; calendarVM below is scoped to this fragment instead.
     */
    override val vm: ServiceVM by activityViewModel()
    internal val offerTypesVM: OfferTypesVM by activityViewModel()
    private val pushVM: NotificationVM by activityViewModel()
    private val calendarVM: CalendarVM by viewModel()

    /**
     * Lazy because requireContext is only valid once the fragment is attached; the first access
     * happens in onViewCreated.
     */
    internal val analytics: MyAnalyticsImpl by lazy {
        MyAnalyticsImpl.getInstance(requireContext())
    }

    private val detailsAdapter: DetailsRV by lazy {
        DetailsRV()
    }

    private val darygerCategoriesAdapter: DarygerCategoriesRV by lazy {
        DarygerCategoriesRV(this)
    }

    private val propertiesAdapter: ServicePropertiesRV by lazy {
        ServicePropertiesRV()
    }

    /**
     * Built on first use, which is the first DigitalLoaderState event, from the "connected" and
     * "connecting" string resources.
     */
    private val loader by lazy {
        DigitalProgressDialog.build(
            requireContext(),
            R.string.service_successfully_connected,
            R.string.we_connecting_service
        )
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentServiceDetailsBinding {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // does not attach the view to container.
        return FragmentServiceDetailsBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.setCurrentScreen(requireActivity(), "service")
        setupUI()
        // Every emission rebuilds the views and reports a visit for this service's serviceCode to
        // calendarVM; calendarVM answers through its visit LiveData, observed below.
        vm.service.observe(viewLifecycleOwner) {
            setupViews(it)
            calendarVM.visit("https://operator.example/p/service?serviceId=${it.serviceCode}")
        }
        vm.event.observe(viewLifecycleOwner, ::handleEvents)

        // From the notification view model only ShowCVMConnectDialog is acted on; every other
        // event is ignored here.
        pushVM.event.observe(viewLifecycleOwner) {
            if (it is ServiceEvent.ShowCVMConnectDialog) {
                showCVMDialog()
            }
        }

        // The congratulations dialog appears only when the visit result is true.
        calendarVM.visit.observe(viewLifecycleOwner) { isNewYear ->
            if (isNewYear) {
                showCongratsDialog()
            }
        }

        // The special offer fills the same title, price and image views as setupViews, which is
        // why setupViews checks isSpecialOffer before writing them.
        offerTypesVM.specialOffer.observe(viewLifecycleOwner, ::setupSpecialOffer)
        offerTypesVM.interactiveResponse.observe(viewLifecycleOwner){
            showCVMDialog()
        }

        // Subscriber status is fetched once per view creation, while the service itself is fetched
        // in onResume.
        vm.fetchSubscriberStatus()
    }

    /**
     * Both the OK button and cancelling the dialog finish the hosting activity, so this dialog
     * always closes the screen.
     */
    private fun showCVMDialog(){
        showDialog(
            title = R.string.title_service_add,
            message = getString(R.string.interactive_send_review),
            positiveButtonText = R.string.ok,
            positiveButtonClick = {
                requireActivity().finish()
            },
            cancelDialog = {
                requireActivity().finish()
            }
        )
    }

    private fun setupUI() {
        with(binding) {
            swipeRefreshLayout.setColorSchemeResources(
                R.color.colorAccent,
                R.color.colorPrimary,
                R.color.primary_dark
            )
            // The spinner is cleared at once instead of waiting for the reload; the refreshed data
            // arrives later through the vm.service observer.
            swipeRefreshLayout.setOnRefreshListener {
                swipeRefreshLayout.isRefreshing = false
                vm.fetchService()
            }

            btnColored.setOnClick { onPrimaryButtonClick() }

            btnDescUrl.setOnClick { onSecondaryButtonClick() }
        }
    }

    /**
     * The when has no else branch, so a null event or any type not listed here has no effect.
     */
    internal fun handleEvents(event: CoreEvent?) {
        when (event) {
            is ServiceEvent.SetupBeebonus -> setupBeebonus(event.beebonusBalance)
            is ServiceEvent.ConnectedByCVM -> {
                // The analytics event is logged before updateConnectionUI, which may finish the
                // activity.
                logCVMConnectionEvent(event.offerId)
                updateConnectionUI()
            }
            is ServiceEvent.ConnectionScheduled,
            is ServiceEvent.ServiceDeactivationScheduled -> updateConnectionUI()
            is ServiceEvent.MegogoPasswordSent -> analytics.logEvent("megogo_reset_password")
            is ServiceEvent.CallUssdCommand -> event.command?.let { callUssdCommand(it) }
            is ServiceEvent.DigitalLoaderState -> {
                // When loading stops, the dialog is switched through disableLoading rather than
                // dismissed; only ServiceNotConnected dismisses it.
                if (event.isLoading) loader.show() else loader.disableLoading()
            }
            is ServiceEvent.ServiceNotConnected -> {
                loader.dismiss()
            }
            is ServiceEvent.Show30DaysTrialBlock -> {
                binding.trialContainer.visible()
            }
            is ServiceEvent.ShowDarygerTrialBlock -> {
                setupDaryger()
            }

            is ServiceEvent.ShowVariantsBottomSheet->{
                handleVariantsBottomSheet(event.status.isTrial)
            }

            is ServiceEvent.ShowTrialBlock->{
                showTrialBlock(event.trial)
            }
        }
    }

    /**
     * Does nothing if the service has not loaded yet. The chosen variant code is stored in vm
     * before anything else, so both the DARYGER connection screen and the standard dialog work
     * with the selected variant.
     */
    private fun handleVariantsBottomSheet(isTrial:Boolean?){
        val service = vm.service.value ?: return
        ServiceVariantsBottomSheet.start(childFragmentManager,service.variants!!,isTrial){
            vm.setVariantsServiceCode(it)
            // A DARYGER service that is not yet connected goes to its own connection destination;
            // every other case uses the common connection dialog.
            if(service.serviceCode.contains("DARYGER") && !vm.isServiceConnected()){
                findNavController().navigate(ServiceDetailsFragmentDirections.actionGoToDarygerConnection())
            }else{
                showConnectionDialog(service)
            }

        }
    }

    /**
     * A null trial leaves the block untouched. The container is shown only when the title is
     * non-empty; for example, an icon and subtitle with an empty title still hide it.
     */
    private fun showTrialBlock(trial: TrialContent?) = with(binding) {
        trial?.also { content ->
            content.icon?.fullUrl?.let {
                ivTrialCheck.loadImage(it)
            }
            content.title?.let {
                tvTrialGift.text = it
            }
            content.subtitle?.let {
                tvTrialGiftDescription.text = it
            }
            trialContainer.setIsVisible(content.title.isNullOrEmpty().not())
        }
    }

    /**
     * Here the coloured button is shown only while the service is connected, and the categories
     * list gets its adapter only when the service has daryger images.
     */
    private fun setupDaryger() = with(binding) {
        doctorsCategoriesContainer.visible()
        btnColored.setIsVisible(vm.isServiceConnected())
        vm.service.value?.daryger?.images?.let { categories ->
            rvDoctorsCategories.adapter = darygerCategoriesAdapter
            darygerCategoriesAdapter.setData(categories, true)
        }
        doctorsTitle.setOnClick {
            findNavController().navigate(ServiceDetailsFragmentDirections.actionGoToDarygerDoctorsCategories())
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call, so
     * no call permission is needed.
     */
    private fun callUssdCommand(command: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Helper.ussdToCallableUri(command)
        startActivity(intent)
    }

    private fun logCVMConnectionEvent(offerId: Long) {
        // A missing serviceId is logged as an empty string rather than null.
        val serviceId = vm.service.value?.serviceId

        analytics.logEvent("accept_cvm_offer", Bundle().apply {
            putString("service_id", serviceId.orEmpty())
            putLong("offer_id", offerId)
            putString("offer_type", "service")
        })
    }

    /**
     * Does nothing until the service has loaded. The reset-password dialog does not block: the
     * analytics event and the description URL below run right after show() returns, whatever the
     * user picks.
     */
    private fun onSecondaryButtonClick() {
        vm.service.value?.let {
            if (vm.isItMegogo()) {
                MaterialAlertDialogBuilder(requireContext(), R.style.Widget_App_AlertDialog)
                    .setMessage(R.string.really_want_to_reset_password)
                    .setPositiveButton(R.string.reset) { dialog, _ ->
                        vm.getMegogoPassword()
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
            analytics.logEvent("click_service_desc_btn", Bundle().apply {
                putString("service_id", it.serviceCode)
                putString("service_name", it.title)
                putString("url", it.url_desc)
            })
            Helper.openCustomTabs(requireContext(), it.url_desc)
        }
    }

    private fun onPrimaryButtonClick() {
        // Acts only when the service carries a daryger action link; otherwise the button tap is
        // silent.
        vm.service.value?.daryger?.action_link?.let {
            analytics.logEvent("goto_daryger")
            requireContext().openUrlInBrowser(it)
        }
    }

    /**
     * The connect button is locked and relabelled as an accepted application before any follow-up,
     * so it cannot be pressed again.
     */
    private fun updateConnectionUI() = with(binding) {
        btnConnect.apply {
            isEnabled = false
            setText(R.string.application_accepted)
            backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.divider)
        }
        // If isItMegogo() is true, only an informational dialog is shown. Otherwise, for a service
        // not yet connected, the after-request screen opens only when both its title and text are
        // non-empty, and then this activity finishes.
        if (vm.isItMegogo()) {
            showDialog(
                message = getString(R.string.megogo_you_will_get_sms_after_connection),
                positiveButtonText = R.string.ok
            )
        } else if (!vm.isServiceConnected()) {
            vm.service.value?.let {
                if (it.after_request_text.isNullOrEmpty() || it.after_request_title.isNullOrEmpty()) return@let
                startActivity(Intent(requireContext(), AfterAddRequestActivity::class.java).apply {
                    putExtra("page_title", it.after_request_title)
                    putExtra("page_desc", it.after_request_text)
                    putExtra("url", it.after_request_animation_url)
                })
                requireActivity().finish()
            }
        }
    }

    /**
     * isSpecialOffer has three states. The title is written for false and for null, but period,
     * price, image and button visibility only for exactly false. So with null the title shows
     * while price and image stay as laid out.
     */
    private fun setupViews(service: ServiceDetailed) = with(binding) {
        if (offerTypesVM.isSpecialOffer.value != true) {
            textTitle.text = service.title
        }
        if (offerTypesVM.isSpecialOffer.value == false) {
            textPeriod.setIsVisible(service.duration.isNullOrEmpty().not())
            if (service.duration != null) {
                textPeriod.text = service.duration
            }
            textPrice.text = service.price
            service.image?.let {
                imageView.loadImage(it.fullUrl)
                shimmerViewContainer.hideShimmer()
            }
            // Visibility here is later overridden by the IVI and special-offer checks further
            // down, which run after it.
            btnConnect.setIsVisible(decideConnectButtonVisibility(service))
            Timber.tag("checkService")
                .d("decideConnectButtonVisibility: ${decideConnectButtonVisibility(service)}")
        }

        if (!service.slogan.isNullOrEmpty()) {
            textDesc.text = service.slogan
            textDesc.visible()
        }

        btnBack.setOnClick { requireActivity().finish() }
        detailsRv.adapter = detailsAdapter
        detailsAdapter.setData(service.details)
        rvProperties.adapter = propertiesAdapter
        propertiesAdapter.setData(service.properties)
        // The label follows connection state, then a non-empty service_url replaces it with
        // btn_text when one is provided.
        btnConnect.setText(if (vm.isServiceConnected()) R.string.service_remove else R.string.service_add)

        if (service.service_url.isNullOrEmpty().not()) {
            service.btn_text?.let {
                btnConnect.text = it
            }
        }

        // The order matters because later checks override earlier ones. A free IVI service shows
        // the button only on the Birge tariff and hides it once connected, and a connected special
        // offer hides it after that.
        if (vm.isFreeIvi()) {
            Timber.tag("checkService").d("isFreeIvi: true")
            btnConnect.setIsVisible(vm.isItBirgeTariff())
            if (vm.isServiceConnected()) {
                btnConnect.visibility = View.GONE
            }
        }

        if (vm.isServiceConnected() && offerTypesVM.isSpecialOffer.value == true) {
            Timber.tag("checkService").d("offerTypes: true")
            btnConnect.gone()
        }

        // Only banner and video-banner components are drawn here; terms-of-use components are
        // looked up at click time, and other kinds are ignored.
        service.additional?.forEach {
            when (it.__component) {
                "common.service-banner" -> setupBanner(it)
                "common.service-video-banner" -> setupVideoBanner(it)
            }
        }

        // The handler re-reads connection state and the free flag from vm when tapped, so it
        // reflects changes made after these views were built.
        btnConnect.setOnClick {
            val isFreeService = vm.service.value?.isFree ?: false
            analytics.logEvent(if (vm.isServiceConnected()) "remove_service" else "add_service")
            when {
                (vm.isTypeB2BSuitable.value == false && !isFreeService) -> {
                    if (!vm.isServiceConnected()) {
                        showDialog(
                            title = R.string.service_not_available_your_number,
                            message = getString(R.string.connect_contact_supervisor_corporate_group),
                            positiveButtonText = R.string.understand
                        )
                    } else {
                        showDialog(
                            title = R.string.service_not_available_your_number,
                            message = getString(R.string.disable_contact_supervisor_corporate_group),
                            positiveButtonText = R.string.understand
                        )
                    }
                }
                // Special offers that are not yet connected go through the CVM confirmation,
                // except DARYGER services, which take the normal path.
                offerTypesVM.isSpecialOffer.value == true &&
                        !vm.isServiceConnected() &&
                        !service.serviceCode.contains("DARYGER") -> {
                    interactiveWithCvm()
                }
                else -> {
                    // Services that are already connected skip all of these checks and go straight
                    // to the removal dialog.
                    if (vm.isServiceConnected().not()) {
                        if(!service.variants.isNullOrEmpty()){
                            vm.decideVariantsSheet()
                            return@setOnClick
                        }
                        if (ServiceConsts.IVI_SERVICES.contains(service.serviceCode)) {
                            showIviConnectAlert(service)
                            return@setOnClick
                        }
                        // There is no return here, so after navigating the code still checks terms
                        // of use and may show the connection dialog.
                        if (service.serviceCode.contains("DARYGER")) {
                            analytics.logEvent("activate_daryger")
                            findNavController().navigate(ServiceDetailsFragmentDirections.actionGoToDarygerDoctorsCategories())
                        }
                        // The first terms-of-use component wins; its dialog opens the connection
                        // dialog only after it is accepted.
                        service.additional?.find {
                            it.__component == "common.terms-of-use"
                        }?.let {
                            showTermsOfUse(it, service)
                            return@setOnClick
                        }
                    }
                    showConnectionDialog(service)
                }
            }
        }

        // Visibility is read from vm.service.value while the data comes from the parameter; both
        // refer to the observed service when called from the observer.
        cvOyundai.setIsVisible((vm.service.value?.action_carousel == null).not())
        service.action_carousel?.let { item ->
            cvOyundai.setData(item,vm.isServiceConnected())
        }
    }

    /**
     * Analytics for both paths share the service code and title bundle, and the confirm path adds
     * request_type to it later.
     */
    private fun showConnectionDialog(service: ServiceDetailed) {
        val bundle = Bundle().apply {
            putString("service_id", service.serviceCode)
            putString("service_name", service.title)
        }

        // A non-empty service_url replaces the confirmation dialog entirely: the URL opens in a
        // custom tab and no connection request is made here.
        if (!service.service_url.isNullOrEmpty() && service.service_url!!.isNotEmpty()) {
            bundle.putString("url", service.service_url)
            analytics.logEvent("click_service_url", bundle)
            Helper.openCustomTabs(requireContext(), service.service_url)
        } else {
            val title = if (vm.isServiceConnected()) R.string.title_remove_service else R.string.title_service_add
            val message = if (vm.isServiceConnected()) getString(R.string.sure_to_remove_service) else getString(
                R.string.sure_to_add_service,
                service.title
            )
            val positiveTextButton = if (vm.isServiceConnected()) R.string.service_remove else R.string.service_add
            // An unconnected KIDSECURITY service uses its own offer dialog, whose second action
            // opens the rules document for the language returned by vm.fetchLang().
            if (service.serviceCode.contains("KIDSECURITY") && !vm.isServiceConnected()) {
                ConnectWithOfferDialog.start(
                    childFragmentManager,
                    { onDialogPositiveButtonClick(bundle) },
                    { requireContext().openUrlInBrowser(format(RULES_URL, vm.fetchLang())) }
                )
            } else {
                requireContext().materialDialog {
                    this.title(title)
                    this.message(message)
                    positiveButton(positiveTextButton) {
                        onDialogPositiveButtonClick(bundle)
                    }
                }
            }
        }
    }

    private fun showCongratsDialog() {
        CongratulationsDialog.build(requireContext()) {
            analytics.logEvent("click_newyear_get_gift")
        }.show()
    }

    /**
     * Does nothing when no special offer has been loaded; the dialog names the offer rather than
     * the service.
     */
    private fun interactiveWithCvm() {
        offerTypesVM.specialOffer.value?.let { model ->
            showDialog(
                title = R.string.title_service_add,
                message = getString(R.string.sure_to_add_service, model.offerName),
                positiveButtonText = R.string.service_add,
                negativeButtonText = R.string.cancel,
                positiveButtonClick = InteractiveCvmAction(model, this)
            )
        }
    }

    /**
     * Both the connection dialog and the kids-security offer dialog end here.
     */
    internal fun onDialogPositiveButtonClick(bundle: Bundle) {
        // Locale.ROOT keeps the lowercasing independent of the device language, so the same
        // activation way always gives the same request_type.
        val type = vm.fetchServiceActivationWay().toString().lowercase(Locale.ROOT)
        bundle.putString("request_type", type)
        analytics.logEvent(
            if (vm.isServiceConnected()) "confirm_remove_service" else "confirm_add_service",
            bundle
        )
        analytics.addProperty(if (vm.isServiceConnected()) "remove_service" else "add_service", 1)
        // When the screen was opened from a push, only the push response is reported and
        // decideServiceConnection is not called from this method.
        if (pushVM.isPush) {
            pushVM.setDeliveryEvent(pushVM.pushId, "response")
        } else {
            vm.decideServiceConnection()
        }
    }

    /**
     * Both helpers below only add a step in front of showConnectionDialog, which runs after the
     * user accepts.
     */
    private fun showTermsOfUse(component: ServiceComponent, service: ServiceDetailed) {
        TermsOfUseAlertDialog.create(
            requireContext(),
            component
        ) { showConnectionDialog(service) }
    }

    private fun showIviConnectAlert(service: ServiceDetailed) {
        IviServiceDialog.create(requireContext()) { showConnectionDialog(service) }
    }

    /**
     * The subtitle view is hidden only when the subtitle is null; an empty subtitle still leaves
     * it visible.
     */
    private fun setupVideoBanner(component: ServiceComponent) = with(binding) {
        textVideoBannerTitle.text = component.title
        component.subtitle?.let {
            textVideoBannerSubtitle.text = it
        }
        textVideoBannerSubtitle.setIsVisible(component.subtitle != null)
        component.icon?.fullUrl?.let {
            imageVideoBannerIcon.loadImage(it)
        }
        // A tap with no link does nothing.
        cardViewVideoBanner.setOnClick {
            component.link?.let { requireContext().openUrlInBrowser(it) }
        }
        cardViewVideoBanner.visible()
    }

    /**
     * Same layout rules as the video banner, applied to the plain banner card.
     */
    private fun setupBanner(component: ServiceComponent) = with(binding) {
        textBannerTitle.text = component.title
        component.subtitle?.let {
            textBannerSubtitle.text = it
        }
        textBannerSubtitle.setIsVisible(component.subtitle != null)
        component.icon?.let {
            imageBannerIcon.loadImage(it.fullUrl)
        }
        cardViewBanner.setOnClick {
            component.link?.let { requireContext().openUrlInBrowser(it) }
        }
        cardViewBanner.visible()
    }

    /**
     * && binds tighter than ||, so each permission pairs with its own connection state. For
     * example, not a special offer, isApiAddAllowed true and not connected gives true, while
     * isApiRemoveAllowed false and connected gives false.
     */
    private fun decideConnectButtonVisibility(service: ServiceDetailed): Boolean {
        return offerTypesVM.isSpecialOffer.value == true ||
                service.isApiAddAllowed && !vm.isServiceConnected() ||
                service.isApiRemoveAllowed && vm.isServiceConnected()
    }

    /**
     * The card is shown even when balance is null; then only the tap handlers are set and the
     * texts keep their layout defaults.
     */
    private fun setupBeebonus(balance: BalanceResponse?) = with(binding) {
        bonusCardView.setIsVisible(true)
        balance?.let {
            val amount = it.amount
            // The plural form is chosen from amount.toInt(), which truncates, while the text
            // prints the full amount; for example, 5.7 picks the form for 5.
            val pluralName = resources.getQuantityString(
                R.plurals.bonusscores,
                amount.toInt(),
                amount
            )
            bonusTopTitle.setText(R.string.bonusaccumulated)
            bonusTitle.text = "$amount $pluralName"
            bonusTopTitle.visibility = View.VISIBLE
        }
        // The card and its button open the same screen and log the same event.
        bonusCardView.setOnClick {
            analytics.logEvent("click_bonus_from_service")
            val intent = Intent(requireContext(), BonusActivity::class.java)
            startActivity(intent)
        }
        bonusButton.setOnClick {
            analytics.logEvent("click_bonus_from_service")
            val intent = Intent(requireContext(), BonusActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Button visibility is changed only for an unconnected service while isSpecialOffer is true; a
     * null isInteractive leaves it as it was.
     */
    internal fun setupSpecialOffer(model: OffersModel) = with(binding){
        textTitle.text = model.offerTitle
        if (vm.isServiceConnected().not()){
            if (offerTypesVM.isSpecialOffer.value == true){
                model.isInteractive?.let {
                    btnConnect.setIsVisible(it)
                }
            }
        }
        // The old price appears only when it is non-zero. If both prices are zero, the free label
        // replaces the price and the period and old price are hidden. For example, actual 0 with
        // old 100 prints 0 with the period, and old price 100 stays visible.
        if (model.oldPrice != 0) {
            tvOldPrice.visible()
            tvOldPrice.text = model.oldPrice.toString()
        }

        if (model.actualPrice == 0 && model.oldPrice == 0){
            textPrice.text = root.context.getString(R.string.free)
            textPeriod.gone()
            tvOldPrice.gone()
        }else {
            textPrice.text = "${model.actualPrice} сом"
            textPeriod.text = "${model.period} ${getString(R.string.days)}"
        }
        cvSpecialOffers.visible()

        tvOfferDescription.text = model.offerDescription
        tvEndPeriodOffer.text =
            getString(R.string.special_offer_end_period, model.offerEndPeriod)
        model.backgroundOffer?.let {
            imageView.loadImage(it.fullUrl)
            shimmerViewContainer.hideShimmer()
        }
        // The review feedback is sent each time the offer is delivered with a hashId; it runs in
        // the fragment's lifecycleScope, so it is cancelled if the fragment is destroyed.
        model.hashId?.let {hashId ->
            lifecycleScope.launch {
                offerTypesVM.sendOfferReviewFeedback(hashId)
            }
        }
        model
    }

    /**
     * Every part is optional and defaults to nothing, so a missing button text leaves that button
     * out. The cancel callback is always wired, with a no-op as its default.
     */
    private fun showDialog(
        title: Int? = null,
        message: String? = null,
        positiveButtonText: Int? = null,
        negativeButtonText: Int? = null,
        positiveButtonClick: () -> Unit = {},
        negativeButtonClick: () -> Unit = {},
        cancelDialog: () -> Unit = {}
    ) {
        requireContext().materialDialog {
            title?.let { this.title(it) }
            message?.let { this.message(it) }
            positiveButtonText?.let {
                positiveButton(it) { positiveButtonClick() }
            }
            negativeButtonText?.let {
                negativeButton(it) { negativeButtonClick() }
            }
            onCancel { cancelDialog() }
        }
    }

    companion object {
        fun newInstance() = ServiceDetailsFragment()
        /**
         * Recomputed from ApiKeys.webUrl() on every access rather than stored.
         */
        val RULES_URL
            get() = ApiKeys.webUrl() + "kid-security.pdf"
    }

    /**
     * The service is refetched on every resume, for example after returning from a custom tab or
     * dialer, so the connection state shown stays current.
     */
    override fun onResume() {
        super.onResume()
        vm.fetchService()
    }

    /**
     * Called by DarygerCategoriesRV for any category tap; every category leads to the same
     * categories destination.
     */
    override fun onItemClick() {
        analytics.logEvent("doctors_icons")
        findNavController().navigate(ServiceDetailsFragmentDirections.actionGoToDarygerDoctorsCategories())
    }
}
