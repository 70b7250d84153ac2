/*
 * Runs the signing screen: the user draws a signature, types a secret, can preview a generated PDF
 * and then sends the result. All state lives in view models shared through Koin, so the phone
 * numbers and scanned passport from earlier screens reach SignViewModel through observers. The
 * sign mode (EDIT, VIEW or CREATE) decides which view groups show, whether the root scrolls and
 * whether pull-to-refresh works. The personification type picks the send path: either sign and
 * navigate at once, or a signUser request followed by registerUser, each reporting LOADING,
 * SUCCESS or ERROR.
 */
package kg.beeline.odp.ui.personification.ui.sign

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.drawToBitmap
import androidx.navigation.fragment.navArgs
import com.joanfuentes.hintcase.RectangularShape
import com.joanfuentes.hintcaseassets.shapeanimators.RevealRectangularShapeAnimator
import com.joanfuentes.hintcaseassets.shapeanimators.UnrevealRectangularShapeAnimator
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.network.ResultStatus
import kg.beeline.data.models.personification.AddressModel
import kg.beeline.data.models.personification.SignMode
import kg.beeline.data.models.personification.formattedMsisdn
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.updateTopToBottom
import kg.beeline.odp.databinding.SignDocFragmentBinding
import kg.beeline.odp.hint.BeelineCase
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.odp.ui.personification.ui.personification.ScanPhotoViewModel
import kg.beeline.odp.ui.personification.ui.recipient.RecipientViewModel
import kg.beeline.odp.ui.personification.utils.BackPressFragment
import kg.beeline.odp.ui.personification.utils.PersonificationType
import kg.beeline.odp.utils.hideKeyboard
import kg.beeline.odp.utils.navigate
import kg.beeline.odp.utils.navigateUp
import kg.beeline.odp.utils.useHtml
import kg.beeline.odp.utils.visible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class SignDocFragment : BackPressFragment() {

    private lateinit var binding: SignDocFragmentBinding
    private val viewModel: PersonificationViewModel by sharedViewModel()
    private val recipientViewModel: RecipientViewModel by sharedViewModel()
    private val vm: ScanPhotoViewModel by sharedViewModel()
    /**
     * Declared internal rather than private, so code elsewhere in the module can reach this shared
     * instance.
     */
    internal val sign: SignViewModel by sharedViewModel()
    /**
     * Set to true for Registration and false for OrderSim by the personificationType observer; any
     * other type keeps the last value, false at first. It picks the branch in the actionSend click
     * handler.
     */
    private var isFromMore = false
    private val safeArgs: SignDocFragmentArgs by navArgs()
    /**
     * Reads the nav argument once, on first use; the address can be null and is passed on as is.
     */
    private val addressModel: AddressModel? by lazy { safeArgs.addressModel }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SignDocFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setToolbarTitle("")
        viewModel.setAnalytics("view_personification_sign")
        // Forwards the address before the observers are attached, including a null address.
        sign.sendAddress(addressModel)
        setupViewers()
        setupObservers()
    }

    private fun setupObservers() = binding.run {
        observer(sign.isFieldsValid) { actionSend.isEnabled = it }
        // A null URI means no saved signature, so the screen goes to EDIT; any other URI shows the
        // saved image in VIEW. Setting the mode here triggers the signMode observer below.
        observer(sign.signUri) { uri ->
            sign.setSignMode(if (uri == null) SignMode.EDIT else SignMode.VIEW)
            signView.setImageURI(uri)
        }
        observer(sign.signMode) { whichMode ->
            signEditGroup.visible(whichMode == SignMode.EDIT)
            signPreviewGroup.visible(whichMode == SignMode.VIEW)
            signCreateGroup.visible(whichMode == SignMode.CREATE)
            // Scrolling and pull-to-refresh are both off in EDIT mode only.
            signRoot.setScrollingEnabled(whichMode != SignMode.EDIT)

            Timber.d("whichMode $whichMode")
            swipe.isEnabled = whichMode == SignMode.VIEW || whichMode == SignMode.CREATE
        }
        observer(recipientViewModel.phoneNumberX) { number ->
            // A leading "0" is replaced by the "996" country code
            val formatted = if (number.first().toString().contentEquals("0")) number.replaceFirst("0", "996") else number
            sign.setContactNumber(formatted)
        }

        observer(viewModel.selectedNumberX) {
            sign.setMsisdn(it.formattedMsisdn)
        }
        observer(vm.filledPassportModel) { sign.registerPassport(it) }
        // A PDF is generated only once the model carries a passport; a null model, or one without
        // a passport, is ignored.
        observer(sign.generateModel) {
            if (it?.passport != null)
                sign.setGeneratePDF(it)
        }
        // Each pdfSize change re-checks the fields, which updates actionSend through the
        // isFieldsValid observer.
        onObserver(sign.pdfSize){
            sign.invalidateFields()
        }
        observer(viewModel.personificationType) {
            when (it) {
                PersonificationType.Registration -> {
                    isFromMore = true
                    pdfCard.visible(true)
                }
                PersonificationType.OrderSim -> {
                    isFromMore = false
                    pdfCard.visible(false)
                }
                else -> {}
            }
            // Re-anchors exp below pdf_card after the card's visibility may have changed.
            exp.updateTopToBottom(R.id.pdf_card)
        }
        // First step of the Registration send. On success its data goes to registerUser, which is
        // observed next. On error the button that was disabled at click is enabled again, and "Bad
        // Request" is shown if the server gave no message.
        sign.signUser.observe(viewLifecycleOwner) {
            viewModel.showLoadingAnimBg(it.status == ResultStatus.LOADING)
            when (it.status) {
                ResultStatus.SUCCESS -> it.data?.let {
                    sign.registerUser(it)
                }
                ResultStatus.ERROR -> {
                    viewModel.showLoadingAnimBg(false)
                    actionSend.isEnabled = true
                    it.message?.let { error -> viewModel.setErrorMessage(error) }
                        ?: viewModel.setErrorMessage("Bad Request")
                }
                else -> {}
            }
        }
        sign.registerUser.observe(viewLifecycleOwner) {
            viewModel.showLoadingAnimBg(it.status == ResultStatus.LOADING)
            when (it.status) {
                // Only a successful registerUser leaves for the finish screen; on error the user
                // stays here with the button enabled again.
                ResultStatus.SUCCESS -> this@SignDocFragment.navigate(SignDocFragmentDirections.actionSignDocToUserRegistrationFinish())
                ResultStatus.ERROR -> {
                    actionSend.isEnabled = true
                    it.message?.let { error -> viewModel.setErrorMessage(error) }
                        ?: viewModel.setErrorMessage("Bad Request")
                }
                else -> {}
            }
        }

    }

    private fun onOpenPdf() {
        try {
            // Returns quietly, with no error message, when no PDF has been generated yet.
            val uri = sign.pdfUri ?: return
            Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(
                    uri, "application/pdf"
                )
                // Lets the external viewer read the content URI; NO_HISTORY keeps the viewer out
                // of the back stack.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                startActivity(this)
            }
        } catch (exceptionf: ActivityNotFoundException) {
            viewModel.setErrorMessage(getString(R.string.error_app_not_found))
            Log.e("SignFragment", "onOpenPdf Exception:", exceptionf)
        } catch (e: Exception) {
            viewModel.setErrorMessage(getString(R.string.error_pdf))
            Log.e("SignFragment", "onOpenPdf Exception:", e)
        }
    }

    private fun setupViewers() = binding.run {

        swipe.setOnRefreshListener {
            sign.refreshPDF()
            // The spinner stops at once; it does not wait for the PDF to be regenerated.
            swipe.isRefreshing = false
        }
        btnOpenPdf.setOnClick { onOpenPdf() }
        btnSignClear.setOnClick {
            // Wipes both the drawn strokes and any saved image shown, then resets the view model's
            // signature.
            signView.run {
                clearCanvas()
                setImageURI(null)
            }
            sign.onClearSing()
        }
        btnSignSave.setOnClick {
            // Saves only when something has been drawn; the view is rendered to a bitmap and the
            // highlight overlay is dismissed.
            if (signView.isSignExists()) {
                sign.onSaveSing(signView.drawToBitmap())
                beelineCase?.hide()
            }
        }
        btnSignEdit.setOnClick {
            sign.setSignMode(SignMode.EDIT)
            highlight()

        }
        customerSecret.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only the final text matters; the secret is forwarded on every edit.
            override fun afterTextChanged(s: Editable) {
                sign.setSecret(s)
            }

        })
        actionSend.setOnClick {
            // For non-Registration types the sign runs and the screen navigates at once, with no
            // result awaited. Registration disables the button and shows the loader until the
            // signUser observer re-enables it on error.
            if (!isFromMore) {
                Timber.d("huzzySign isFromMore false")
                sign.onSign()
                this@SignDocFragment.navigate(SignDocFragmentDirections.actionPdffileToFinishpersonification())
            } else {
                viewModel.showLoadingAnimBg(true)
                Timber.d("huzzySign isFromMore true")
                actionSend.isEnabled = false
                sign.signUser()
            }
        }
        signCreateCon.setOnClick {
            sign.setSignMode(SignMode.EDIT)
            highlight()
        }
        bottomTitle.text=getString(R.string.per_sign_bottom_exp).useHtml()
        binding.signPolicyCheck.movementMethod = LinkMovementMethod.getInstance()

    }
    private var beelineCase: BeelineCase? = null

    /**
     * Hides the keyboard, then spotlights signView with an overlay that cannot be dismissed by
     * tapping. It is kept in beelineCase so that save and back can hide it.
     */
    private fun highlight() {
        hideKeyboard()
        beelineCase = BeelineCase(requireView().rootView).setTarget(binding.signView, RectangularShape()).isDissmissable(false)
            .setShapeAnimators(
                RevealRectangularShapeAnimator(),
                UnrevealRectangularShapeAnimator()
            ).setBackgroundColorByResourceId(R.color.primary_dark_10)
        beelineCase?.show()
    }

    override fun onLoad(isLoading: Boolean) = binding.run {
        // Hides the open-PDF button while loading, so it cannot be tapped during that time.
        btnOpenPdf.visibility = if (isLoading) View.GONE else View.VISIBLE
        viewModel.showLoadingAnimBg(isLoading)
    }

    override fun onError(it: String) {
        super.onError(it)
        Timber.d("here is error $it")
    }
    override fun onBackPressed() {
        // The overlay is non-dismissable, so it is hidden here before leaving.
        beelineCase?.hide()
        navigateUp()
    }

    override fun onPause() {
        super.onPause()
        // Pausing always forces VIEW, so when the user comes back the preview group shows, not the
        // drawing canvas.
        sign.setSignMode(SignMode.VIEW)
    }
}
