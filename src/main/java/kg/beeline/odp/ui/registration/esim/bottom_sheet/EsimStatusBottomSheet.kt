/*
 * Shows the outcome of an eSIM personification request, described by the EsimStatus passed to the
 * constructor. setupSheet picks the icon, texts and confirm-button behaviour from
 * personificationStatus. A null or empty status, or one not listed, leaves the inflated layout
 * untouched. Two branches hand control back to the caller through callbacks registered with
 * setOnActivateClick and setOnEnterCodeClick, and a callback that was never set is skipped
 * silently. The other branches act directly, either by restarting registration or by only offering
 * the close icon.
 */
package kg.beeline.odp.ui.registration.esim.bottom_sheet

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import kg.beeline.core.utils.invisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.EsimStatus
import kg.beeline.data.models.more.PersonificationStatus
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BottomSheetEsimStatusBinding
import kg.beeline.odp.ui.registration.RegistrationActivity
import kg.beeline.odp.utils.BaseBottomSheet
import kg.beeline.odp.utils.MyAnalyticsImpl

class EsimStatusBottomSheet(
    val esimStatus: EsimStatus? = null) : BaseBottomSheet<BottomSheetEsimStatusBinding>()
{
    /**
     * Set through setOnActivateClick; the APPROVED button calls it and leaves the sheet open.
     */
    private var onActivateClick: (() -> Unit)? = null
    /**
     * Set through setOnEnterCodeClick; the CODE_NOT_FOUND button calls it, then dismisses.
     */
    private var onEnterCodeClick: (() -> Unit)? = null
    private val analytics by lazy {
        MyAnalyticsImpl.getInstance(requireContext())
    }

    override
    fun setupSheet()
    {
        with(binding) {
            icClose.setOnClick { dismiss() }
            if (
                esimStatus?.personificationStatus.isNullOrEmpty().not()
            )
            {
                when (esimStatus?.personificationStatus)
                {
                    PersonificationStatus.APPROVED ->
                    {
                        infoIcon.setImageResource(R.drawable.ic_quiz_success)
                        infoTitle.text = getString(R.string.successfully_completed)
                        infoDescription.text = getString(R.string.top_up_balance_after_activate)
                        btnConfirm.text = getString(R.string.activate_esim)
                        // The QR block appears only when qr holds data; if that data does not
                        // decode to a bitmap, the image view gets null.
                        if (esimStatus?.qr.isNullOrEmpty().not())
                        {
                            qrCodeBlock.visible()
                            qrCodeImg.setImageBitmap(
                                esimStatus?.qr?.let {
                                    generateBase64toImage(
                                        it
                                    )
                                }
                            )
                        }
                        btnConfirm.setOnClick {
                            analytics.logEvent("esim_activate")
                            onActivateClick?.invoke()
                        }
                    }
                    PersonificationStatus.INELIGIBLE, PersonificationStatus.ERROR_DURING_PERSONIFICATION ->
                    {
                        // Logged when the sheet is shown with this status, not when the button is
                        // tapped.
                        analytics.logEvent("esim_order_again")
                        // Without level1Comment, the icon, title and button text stay as inflated,
                        // though the button still restarts registration.
                        esimStatus?.level1Comment?.let {
                            setData(
                                R.drawable.ic_error,
                                getString(R.string.incorrect_application),
                                it,
                                getString(R.string.submit_request_again)
                            )
                        }
                        btnConfirm.setOnClick {
                            RegistrationActivity.start(requireContext(), RegistrationTypeEnum.REGISTRATION_REAPED)
                            dismiss()
                        }
                    }
                    PersonificationStatus.CODE_NOT_FOUND ->
                    {
                        analytics.logEvent("esim_enter_again")
                        setData(
                            R.drawable.ic_error,
                            getString(R.string.incorrect_code),
                            getString(R.string.unique_code_incorrect),
                            getString(R.string.enter_unique_code)
                        )
                        btnConfirm.setOnClick {
                            onEnterCodeClick?.invoke()
                            dismiss()
                        }
                    }
                    PersonificationStatus.IN_PROGRESS, PersonificationStatus.PENDING ->
                    {

                        // No button text is passed, so setData hides the confirm button and no
                        // click handler is set; the user can only close the sheet.
                        setData(
                            R.drawable.ic_mdi_clock,
                            getString(R.string.waiting),
                            getString(R.string.under_consideration)
                        )
                    }
                }
            }
        }
    }

    // Decodes a Base64-encoded image; null if the data is not a decodable image
    fun generateBase64toImage(byteString: String): Bitmap?
    {
        // With Base64.DEFAULT, line breaks are accepted, but malformed input makes decode throw
        // IllegalArgumentException instead of returning null.
        val imageByteArray =
            Base64.decode(byteString, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.size)
    }

    /**
     * Fills the shared info block; a null or empty btnText hides the confirm button rather than
     * keeping the layout's label.
     */
    fun setData(icon: Int, title: String, description: String, btnText: String? = null)
    {
        with(binding) {
            infoIcon.setImageResource(icon)
            infoTitle.text = title
            infoDescription.text = description
            if (btnText.isNullOrEmpty().not()) btnConfirm.text = btnText else btnConfirm.invisible()
        }
    }

    override
    fun createSheet(inflater: LayoutInflater): BottomSheetEsimStatusBinding
    {
        return BottomSheetEsimStatusBinding.inflate(inflater)
    }

    /**
     * Can be called any time before the tap, because the button reads the field when clicked
     * rather than when it is set up.
     */
    fun setOnActivateClick(function: () -> Unit)
    {
        onActivateClick = function
    }

    fun setOnEnterCodeClick(function: () -> Unit)
    {
        onEnterCodeClick = function
    }
}
