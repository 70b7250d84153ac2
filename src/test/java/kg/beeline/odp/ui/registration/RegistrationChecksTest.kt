/*
 * Drives registration screens into their refusal paths. Each check asserts that the screen stays
 * where it was and that the subscriber's personificationStatus on the server stays WAITING.
 * person() returns the citizen record held in the server's own data, so addProperty on it changes
 * what the server answers. That is why each change is made before signIn and before the screens
 * are opened. manualEntry() changes the record so the scanned card is not recognised, which leads
 * to the manual entry screen.
 */
package kg.beeline.odp.ui.registration

import com.google.android.material.textfield.TextInputLayout
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.odp.R
import kg.beeline.odp.ui.personification.utils.PersonificationType
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The checks the screens make on the person and on the document fields. */
@RunWith(RobolectricTestRunner::class)
class RegistrationChecksTest : RegTest() {

    /**
     * The subscriber signed in by each test that uses the newer registration screen.
     */
    private val msisdn = "996770000002"

    /** The registry's record of the person on the test ID card. */
    private fun person() = data("citizens.json").single { it["pin"].asString == "21505199000123" }

    @Test
    fun startWithoutTypeFinishes() {
        // Without the REGISTRATION_TYPE extra, the activity finishes as soon as it is set up.
        assertTrue(open(RegistrationActivity::class.java, android.content.Intent(app, RegistrationActivity::class.java)).isFinishing)
    }

    @Test
    fun underAgeIsRefusedByDigitalPassport() {
        // A birth date exactly fifteen years before today, written as a date with midnight time.
        person().addProperty("dateOfBirth", "${LocalDate.now().minusYears(15)}T00:00:00")
        signIn(msisdn)
        val act = registration(RegistrationTypeEnum.REGISTRATION)
        acceptTerms(act)
        click(act, R.id.btn_scan_doc)
        // The digital passport path takes a personal number, a passport number and a temporary
        // password instead of a scan.
        check(act, R.id.digital_passport_btn)
        type(act, R.id.personalNumberInput, "21505199000123")
        type(act, R.id.passportNumberInput, "ID1234567")
        type(act, R.id.temporaryPasswordInput, "123456")
        click(act, R.id.btnNext)

        // The refusal is a toast. The ID-type screen and the subscriber's status are left as they
        // were.
        assertEquals(act.getString(R.string.age_error_toast), toast())
        assertEquals("SelectIDTypeFragment", screen(act))
        assertEquals("WAITING", status(msisdn))
    }

    /** Registration with a card the registry does not know: the user types the data in. */
    private fun manualEntry(): android.app.Activity {
        // The changed passport number makes the scanned card not match the registry's record.
        person().addProperty("passportNumber", "0000000")
        signIn(msisdn)
        val act = registration(RegistrationTypeEnum.REGISTRATION)
        acceptTerms(act)
        scanIdCard(act)
        assertEquals("PassportValidationFragment", screen(act))
        return act
    }

    /**
     * The same values as fillPassport, except that the name can also be chosen.
     */
    private fun fill(act: android.app.Activity, birth: String, number: String = "ID1234567", name: String = "AIGUL") {
        type(act, R.id.name, name); type(act, R.id.surname, "SADYKOVA"); type(act, R.id.patronymic, "BAKYTOVNA")
        type(act, R.id.personalNumber, "21505199000123"); type(act, R.id.documentNumber, number)
        type(act, R.id.dateOfBirth, birth); type(act, R.id.dateOfIssue, "2020-06-01"); type(act, R.id.dateOfExpiry, "2030-06-01")
        type(act, R.id.authority, "MKK 211011")
    }

    @Test
    fun underAgeIsRefusedInManualEntry() {
        val act = manualEntry()
        // One day short of sixteen years, so the person turns sixteen tomorrow and is still
        // refused.
        fill(act, birth = LocalDate.now().minusYears(16).plusDays(1).toString())
        click(act, R.id.btn_next)

        assertEquals(act.getString(R.string.age_error_toast), toast())
        assertEquals("PassportValidationFragment", screen(act))
        assertEquals("WAITING", status(msisdn))
    }

    @Test
    fun emptyAndMalformedFieldsAreMarked() {
        val act = manualEntry()
        // An empty name and a malformed document number, with all other fields valid.
        fill(act, birth = "1990-05-15", number = "id-12", name = "")
        click(act, R.id.btn_next)

        // A marked field's hint turns red, while a valid field such as surname keeps midGray.
        val red = act.getColor(R.color.red)
        assertEquals(red, view<TextInputLayout>(act, R.id.tillName).defaultHintTextColor?.defaultColor)
        assertEquals(red, view<TextInputLayout>(act, R.id.tillNumberDocument).defaultHintTextColor?.defaultColor)
        assertEquals(act.getColor(R.color.midGray), view<TextInputLayout>(act, R.id.tillSurname).defaultHintTextColor?.defaultColor)
        assertEquals("PassportValidationFragment", screen(act))
        assertEquals("WAITING", status(msisdn))
    }

    @Test
    fun olderFlowKeepsEmptyFieldsBack() {
        val act = olderFlow(PersonificationType.OrderSim)
        olderBasket(act)
        click(act, R.id.confirm); camera(act)
        click(act, R.id.confirm); camera(act)
        fillPassport(act)
        // Only surname is cleared after filling, so next must keep CheckInfoFragment.
        type(act, R.id.surname, "")
        click(act, R.id.next)
        assertEquals("CheckInfoFragment", screen(act))
    }
}
