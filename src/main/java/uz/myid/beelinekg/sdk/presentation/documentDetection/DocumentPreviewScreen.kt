/*
 * Fills a preview form from AppSettings.passportResult and labels the next button in the current
 * AppSettings.locale. Each of the seven InputViews gets a fixed English title and the matching
 * field. Back and next clicks go to listener objects built around this activity. resultLauncher is
 * created with a DocumentResultCallback while the activity is being constructed.
 */
package uz.myid.beelinekg.sdk.presentation.documentDetection

import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import uz.myid.beelinekg.sdk.ActivityHelper
import uz.myid.beelinekg.sdk.AppSettings
import uz.myid.beelinekg.sdk.BackClickListener2
import uz.myid.beelinekg.sdk.DocumentResultCallback
import uz.myid.beelinekg.sdk.NextClickListener
import uz.myid.beelinekg.sdk.R
import uz.myid.beelinekg.sdk.ViewUtils
import uz.myid.beelinekg.sdk.capture.model.BeelineLocale
import uz.myid.beelinekg.sdk.presentation.design.InputView

class DocumentPreviewScreen : AppCompatActivity() {

    /**
     * Views are looked up lazily, so each findViewById runs on first use, and every use comes
     * after setContentView in onCreate.
     */
    private val btnBack by lazy { findViewById<ImageButton>(R.id.btn_back) }
    private val btnNext by lazy { findViewById<AppCompatButton>(R.id.btn_next) }
    private val pinflInput by lazy { findViewById<InputView>(R.id.pinflInput) }
    private val documentInput by lazy { findViewById<InputView>(R.id.documentInput) }
    private val firstNameInput by lazy { findViewById<InputView>(R.id.firstNameInput) }
    private val lastNameInput by lazy { findViewById<InputView>(R.id.lastNameInput) }
    private val birthDateInput by lazy { findViewById<InputView>(R.id.birthDateInput) }
    private val expiryDateInput by lazy { findViewById<InputView>(R.id.expiryDateInput) }
    private val countryCodeInput by lazy { findViewById<InputView>(R.id.countryCodeInput) }
    val resultLauncher = ActivityHelper.registerForResult(this, DocumentResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.beelinekg_document_preview)

        ActivityHelper.setupWindow(this)

        // The when has no else branch, so it must cover every BeelineLocale value; adding a locale
        // means adding a label here.
        btnNext.text = when (AppSettings.locale) {
            BeelineLocale.Kyrgyz -> "Улантуу"
            BeelineLocale.English -> "Continue"
            BeelineLocale.Russian -> "Продолжить"
        }

        ViewUtils.setClickListener(btnBack, BackClickListener2(this))
        ViewUtils.setClickListener(btnNext, NextClickListener(this))

        // Only the button label depends on the locale; these titles stay in English.
        pinflInput.setTitle("Primary identifier")
        // A null passportResult and a null field both become an empty string, so with no stored
        // result all seven inputs show empty text.
        pinflInput.setText(AppSettings.passportResult?.pinfl ?: "")

        documentInput.setTitle("Document number")
        documentInput.setText(AppSettings.passportResult?.document ?: "")

        firstNameInput.setTitle("Name")
        firstNameInput.setText(AppSettings.passportResult?.firstName ?: "")

        lastNameInput.setTitle("Surname")
        lastNameInput.setText(AppSettings.passportResult?.lastName ?: "")

        birthDateInput.setTitle("Date of birth")
        birthDateInput.setText(AppSettings.passportResult?.birthDate ?: "")

        expiryDateInput.setTitle("Date of expiry")
        expiryDateInput.setText(AppSettings.passportResult?.expiryDate ?: "")

        countryCodeInput.setTitle("Country code")
        countryCodeInput.setText(AppSettings.passportResult?.countryCode ?: "")
    }
}
