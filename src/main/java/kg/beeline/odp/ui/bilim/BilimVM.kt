/*
 * Holds the state of a Bilim application and reports whether it is ready. The first step needs a
 * phone number and a BilimType; the full form needs text fields, two checkboxes and three uploaded
 * document images. Each setter stores its value and re-runs checkMainFields or checkFormFields,
 * which write a Boolean into a LiveData. checkNumber asks the repo for an existing application by
 * phone and emits a status event or GoNextPage. sendImage uploads the side in currentDoc and
 * stores the returned id in imageHash, which sendForm reads later. Every network call sets loading
 * on and off, and reports ServerException as an error notification and any other exception as a
 * generic one.
 */
package kg.beeline.odp.ui.bilim

import android.content.SharedPreferences
import android.net.Uri
import android.text.Editable
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import kg.beeline.core.R
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.bilim.BilimForm
import kg.beeline.data.models.bilim.BilimIv
import kg.beeline.data.models.bilim.BilimIvInt
import kg.beeline.data.models.bilim.BilimIvList
import kg.beeline.data.models.bilim.BilimStatus
import kg.beeline.data.models.bilim.BilimType
import kg.beeline.data.models.personification.DocSide
import kg.beeline.data.repo.BilimRepoImpl
import kg.beeline.data.utils.CacheUtils
import kg.beeline.data.utils.toMultipart
import kg.beeline.odp.common.ktx.beelineNumber
import kg.beeline.odp.model.event.BilimEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.File

class BilimVM(
    private val repo: BilimRepoImpl,
    private val cacheUtils: CacheUtils,
    private val prefs: SharedPreferences
) : BaseVM() {

    /**
     * Maps each document side to the id the upload returned; checkFormFields needs DOC, FRONT and
     * BACK all present, and sendForm sends each id as a one-element list, using an empty string
     * when an id is absent.
     */
    private val imageHash = hashMapOf<DocSide, String>()
    /**
     * Set through addCurrentDoc before sendImage; sendImage reads it again after the upload
     * returns to decide which map entry gets the id.
     */
    var currentDoc: DocSide? = null
    /**
     * Stored as an Int, so a leading zero is lost and never counts toward the length check in
     * checkMainFields.
     */
    private var phoneNumber: Int? = null
    private var name: String? = null
    var type: BilimType? = null
    private var surname: String? = null
    private var middleName: String? = null
    private var schoolName: String? = null
    var city: String? = null
    private var contactNumber: String? = null
    private var comment: String? = null
    var serviceCode = ""
    var serviceName = ""
    private var firstCheck = false
    private var secondCheck = false


    private val _isMainFieldsValid = MutableLiveData(false)
    private val _isFormFieldsValid = MutableLiveData(false)

    /**
     * Each access to the getter builds a new derived LiveData that skips repeated equal values, so
     * an observer should keep the instance it subscribed to.
     */
    val isMainFieldsValid: LiveData<Boolean> get() = _isMainFieldsValid.distinctUntilChanged()
    val isFormFieldsValid: LiveData<Boolean> get() = _isFormFieldsValid.distinctUntilChanged()


    fun addCurrentDoc(side: DocSide) {
        currentDoc = side
    }

    fun addServiceName(name: String) {
        serviceName = name
    }


    /**
     * Spaces are removed and at most 10 characters are parsed, so "700 123 456" becomes 700123456.
     * Non-digit input makes the value null, and a null Editable gives null through the safe calls.
     */
    fun setPhoneNumber(it: Editable?) {
        val str = it?.toString()
        try {
            phoneNumber = str?.replace(" ", "")?.take(10)?.toInt()
        } catch (e: NumberFormatException) {
            phoneNumber = null
            e.printStackTrace()
        } catch (e: NullPointerException) {
            phoneNumber = null
            e.printStackTrace()
        }
        checkMainFields()
    }

    fun setName(it: Editable?) {
        name = it.toString()
        checkFormFields()
    }

    fun setSurname(it: Editable?) {
        surname = it.toString()
        checkFormFields()
    }

    /**
     * Middle name is optional, so it does not trigger a validity check.
     */
    fun setMiddlename(it: Editable?) {
        middleName = it.toString()
    }

    fun setSchoolname(it: Editable?) {
        schoolName = it.toString()
        checkFormFields()
    }

    fun setContactNumber(it: Editable?) {
        contactNumber = it.toString()
        checkFormFields()
    }

    /**
     * Comment is optional and does not trigger a validity check either.
     */
    fun setComment(it: Editable?) {
        comment = it.toString()
    }

    fun setFirstCheck(check: Boolean) {
        firstCheck = check
        checkFormFields()
    }

    fun setSecondCheck(check: Boolean) {
        secondCheck = check
        checkFormFields()
    }

    fun addCity(city: String) {
        this.city = city
        checkFormFields()
    }

    /**
     * Text fields count once they are non-null; both checkboxes must be ticked and all three image
     * ids must be present.
     */
    fun checkFormFields() {
        _isFormFieldsValid.value =
            contactNumber != null && name != null && surname != null && city != null && schoolName != null &&
                    firstCheck && secondCheck &&
                    imageHash[DocSide.DOC] != null && imageHash[DocSide.FRONT] != null && imageHash[DocSide.BACK] != null
    }

    /**
     * The Int must have at least 9 digits, and a null phone gives -1 through the elvis, so it
     * fails. For example, 700123456 has 9 digits and passes if it also matches beelineNumber.
     * addBilimType does not re-run this check, so a type chosen later counts only when this method
     * runs again.
     */
    fun checkMainFields() {
        Timber.d("checkMainFields phone $phoneNumber ")
        Timber.d("checkMainFields phone length ${phoneNumber.toString().length} ")
        Timber.d("checkMainFields isBeeline ${beelineNumber.matches(phoneNumber.toString())} ")
        Timber.d("checkMainFields type $type ")
        _isMainFieldsValid.value =
                ((phoneNumber?.toString()?.length
                    ?: -1) >= 9) && beelineNumber.matches(phoneNumber.toString()) && type != null
    }

    fun addServiceCode(code: String) {
        serviceCode = code
    }

    fun addBilimType(type: BilimType) {
        this.type = type
    }

    /**
     * Builds a filter that compares data.phone.iv with the parsed phone, and saves a fresh access
     * token under BILIM_TOKEN before the query. type must already be set; otherwise type!! throws
     * and the generic error branch handles it.
     */
    fun checkNumber() {
        viewModelScope.launch {
            setIsLoading(true)
            try {
                val data = JSONObject()
                try {
                    val filter = JSONObject().apply {
                        put("path", "data.phone.iv")
                        put("op", "eq")
                        put("value", phoneNumber)
                    }
                    data.put("filter", filter)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                prefs.edit().putString("BILIM_TOKEN", repo.getToken().access_token).apply()
                val res = repo.checkNumber(type!!.type, data)

                // Only the first item's status is read, and any unrecognised status is treated as
                // REJECTED; an empty result means there is no application yet, so the flow moves
                // to the next page.
                if (res.items.isNotEmpty()) {
                    event.value = when {
                        res.items[0].data.status == BilimStatus.CONNECTED.status -> BilimEvent.Status(
                            BilimStatus.CONNECTED
                        )
                        res.items[0].data.status == BilimStatus.REJECTED.status -> BilimEvent.Status(
                            BilimStatus.REJECTED
                        )
                        res.items[0].data.status == BilimStatus.NEWAPP.status -> BilimEvent.Status(
                            BilimStatus.NEWAPP
                        )
                        else -> BilimEvent.Status(BilimStatus.REJECTED)
                    }
                } else event.value =
                    BilimEvent.GoNextPage
            } catch (e: ServerException) {
                e.printStackTrace()
                event.postValue(Event.NotificationError(e))
            } catch (e: Exception) {
                e.printStackTrace()
                event.postValue(Event.NotificationRes(R.string.unexpected_error))
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * phoneNumber must be non-null, or the !! throws into the generic error branch; the BilimForm
     * arguments are positional, so their order has to match the constructor.
     */
    fun sendForm() {
        viewModelScope.launch {
            setIsLoading(true)
            try {
                val data = BilimForm(
                    BilimIv(serviceCode),
                    BilimIv(surname),
                    BilimIv(name),
                    BilimIv(middleName),
                    BilimIvInt(phoneNumber!!),
                    BilimIv(city),
                    BilimIv(schoolName),
                    BilimIv(contactNumber),
                    BilimIv(comment),
                    BilimIvList(listOf(imageHash[DocSide.FRONT] ?: "")),
                    BilimIvList(listOf(imageHash[DocSide.BACK] ?: "")),
                    BilimIvList(listOf(imageHash[DocSide.DOC] ?: "")),
                    BilimIv(BilimStatus.NEWAPP.status)
                )
                // Without a type, an empty string is passed as the form type.
                repo.sendForm(data, type?.type ?: "")
                event.value =
                    BilimEvent.GoSuccess(type?.type)
            } catch (e: ServerException) {
                e.printStackTrace()
                event.postValue(Event.NotificationError(e))
            } catch (e: Exception) {
                e.printStackTrace()
                event.postValue(Event.NotificationRes(R.string.unexpected_error))
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Does nothing until a side has been chosen with addCurrentDoc.
     */
    fun sendImage() {
        if (currentDoc == null) return
        viewModelScope.launch {
            setIsLoading(true)
            try {
                // Compression and upload run on the IO dispatcher; results are delivered with
                // postValue.
                val res = withContext(Dispatchers.IO) {
                    cacheUtils.compressDocImage(currentDoc!!)
                    val fileToSend = cacheUtils.getDocImageFile(currentDoc!!).toMultipart("file")

                    repo.sendImage(fileToSend)
                }
                // Runs after withContext returns, back on the scope's dispatcher. checkFormFields
                // is not called here, so form validity picks up the new image only on the next
                // setter or explicit check.
                imageHash[currentDoc!!] = res.id
                event.postValue(BilimEvent.UpdateImage(currentDoc!!))
            } catch (e: ServerException) {
                e.printStackTrace()
                event.postValue(Event.NotificationError(e))
            } catch (e: Exception) {
                e.printStackTrace()
                event.postValue(Event.NotificationRes(R.string.unexpected_error))
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun getImageFile(side: DocSide): File = cacheUtils.getDocImageFile(side)
    fun createDocUri(side: DocSide): Uri = cacheUtils.createDocImageUri(side)

    /**
     * Overload for a string resource id; the String version below sends raw text as
     * Event.Notification instead.
     */
    fun showErrorMessage(@StringRes message: Int) {
        event.value = Event.NotificationRes(message)
    }

    fun showErrorMessage(message: String) {
        event.value = Event.Notification(message)
    }

    /**
     * Deletes the token that checkNumber saved in the preferences.
     */
    fun clearCache() {
        prefs.edit().remove("BILIM_TOKEN").apply()
    }
}
