/*
 * Holds the state of a signing screen, where passport data, a secret word, phone numbers and a
 * drawn signature feed a PDF request, a sign request and a validity flag. Passport data comes in
 * through registerPassport into generateModel. setGeneratePDF turns it into a request and keeps
 * that request so refreshPDF can resend it, and the PDF is saved through cacheUtils with its size
 * reported in pdfSize. The cached signature, a non-empty secret word and VIEW mode together make
 * isFieldsValid true, and it is recomputed after each change to those inputs. Call sendAddress
 * before setGeneratePDF for the address to be included.
 */
package kg.beeline.odp.ui.personification.ui.sign

import android.graphics.Bitmap
import android.net.Uri
import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import kg.beeline.core.network.model.ServerException
import kg.beeline.data.models.network.Resource
import kg.beeline.data.models.personification.AddressModel
import kg.beeline.data.models.personification.GenerateDTO
import kg.beeline.data.models.personification.PassportIdModel
import kg.beeline.data.models.personification.PersonifyDTO
import kg.beeline.data.models.personification.SignMode
import kg.beeline.data.models.personification.toPersonify
import kg.beeline.odp.common.BaseViewModel
import kg.beeline.odp.ui.personification.utils.CacheUtils
import kg.beeline.data.utils.SharePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignViewModel(
    val repository: SignRepository,
    private val cacheUtils: CacheUtils,
    private val sharePrefs: SharePrefs
) : BaseViewModel(repository) {

    private val _signDto = MutableLiveData<PersonifyDTO>()
    /**
     * Observers are notified only when the new PersonifyDTO is not equal to the previous one, so a
     * repeated onSign with equal data emits nothing.
     */
    val signDto: LiveData<PersonifyDTO> = _signDto.distinctUntilChanged()

    val generateModel = MutableLiveData<GenerateModel>()

    private val _registerPassport = MutableLiveData<PassportIdModel>()
    private val _secretWord = MutableLiveData<String>()
    private val _contactNumber = MutableLiveData<String>()
    private val _msisdn = MutableLiveData<String>()
    private val _isFieldsValid = MutableLiveData(false)
    val isFieldsValid: LiveData<Boolean> = _isFieldsValid

    private val _signUri = MutableLiveData<Uri>()
    val signUri: LiveData<Uri> = _signUri

    private val _signMode = MutableLiveData<SignMode>()
    val signMode: LiveData<SignMode> = _signMode

    private val _generatePDF = MutableLiveData<GenerateDTO>()
    val pdfSize = MutableLiveData<Resource<Double>>()

    private val _signUser = MutableLiveData<Resource<String>>()
    val signUser: MutableLiveData<Resource<String>>
        get() = _signUser

    private val _registerUser = MutableLiveData<Resource<Boolean>>()
    val registerUser: MutableLiveData<Resource<Boolean>>
        get() = _registerUser

    private var addressModel: AddressModel? = null

    val isFromMore = MutableLiveData<Boolean>()

    init {
        val signUri = cacheUtils.getSignUri()
        // The mode follows from whether a signature is already cached: no URI gives CREATE, and an
        // existing one gives VIEW.
        val mode = if (signUri == null) {
            SignMode.CREATE
        } else {
            SignMode.VIEW
        }
        _signUri.value = signUri

        // The URI is set at once, but the mode is posted and reaches observers later.
        _signMode.postValue(mode)
    }

    val pdfUri: Uri
        get() = cacheUtils.getPdfUri()

    val fakePdfUri: Uri
        get() = cacheUtils.getFakePdfUri()

    fun setGeneratePDF(generateModel: GenerateModel) {
        val msisdn = sharePrefs.msisdn
        // When no msisdn is stored, an empty string is sent instead, and the address is whatever
        // sendAddress last stored, possibly null.
        _generatePDF.value = generateModel.toApi(msisdn ?: "", addressModel)
        generatePDF(_generatePDF.value!!)
    }

    private fun generatePDF(generateDTO: GenerateDTO) {
        // Loading is set on the caller's thread before the coroutine starts.
        pdfSize.value = Resource.loading(null)
        viewModelScope.launch {
            try {
                val pdf = repository.generatePDF(generateDTO)
                // Saving and reading the size run on the IO dispatcher, which is why postValue is
                // used inside this block.
                withContext(Dispatchers.IO) {
                    // If savePdfDoc returns null, no success is posted and pdfSize stays in
                    // loading.
                    cacheUtils.savePdfDoc(pdf)?.let {
                        val size = cacheUtils.getPDFSize()
                        pdfSize.postValue(Resource.success(size))
                    }
                }
            } catch (e: ServerException) {
                e.printStackTrace()
                // Only ServerException is caught here, and other exceptions leave this coroutine
                // unhandled.
                pdfSize.value = Resource.error(e.message)
            }
        }
    }

    fun refreshPDF() {
        // This does nothing until setGeneratePDF has stored a request.
        _generatePDF.value?.let {
            generatePDF(it)
        }
    }

    fun sendAddress(model: AddressModel?) {
        this.addressModel = model
    }

    fun setFromMore(isMore: Boolean) {
        isFromMore.value = isMore
    }

    fun signUser() {
        _signUser.value = Resource.loading(null)
        viewModelScope.launch {
            try {
                // The secret word must have been set through setSecret, because a null here throws
                // NullPointerException, which the ServerException handler does not catch.
                val secretWord = this@SignViewModel._secretWord.value!!
                val signModel = repository.signUser(secretWord)
                val responseBody = signModel.string()

                _signUser.value = Resource.success(responseBody)

            } catch (e: ServerException) {
                e.printStackTrace()
                // This reads the message from the parsed error body, while the other handlers use
                // the exception's own message.
                _signUser.value = Resource.error(e.errorBody.message)
            }

        }
    }


    fun registerUser(register: String) {
        _registerUser.value = Resource.loading(null)
        viewModelScope.launch {
            try {
                repository.registerUser(register)
                _registerUser.value = Resource.success(true)
            } catch (e: ServerException) {
                // Both values are set in sequence, so active observers see the error and then
                // success(false), while observers that become active later see only
                // success(false).
                _registerUser.value = Resource.error(e.message)
                _registerUser.value = Resource.success(false)
                e.printStackTrace()
            }
        }

    }

    fun registerPassport(passport: PassportIdModel?) {
        if (passport != null) {
            this._registerPassport.value = passport
            // A new GenerateModel is created on first use, and the value is reassigned after the
            // change so that observers are notified. A null passport is ignored.
            val generateModel = this.generateModel.value ?: GenerateModel()
            generateModel.passport = passport
            this.generateModel.value = generateModel
        }
    }

    fun setMsisdn(msisdn: String) {
        this._msisdn.value = msisdn
    }


    fun setContactNumber(number: String) {
        this._contactNumber.value = number
    }

    fun setSecret(editable: Editable?) {
        if (editable != null) {
            val str = editable.toString()
            // The value is written only when the text differs, which avoids extra notifications on
            // each keystroke that leaves it unchanged.
            if (_secretWord.value != str) {
                _secretWord.value = str
            }
        } else {
            _secretWord.value = null
        }
        invalidateFields()
    }

    fun setSignMode(signMode: SignMode) {
        _signMode.value = signMode
        invalidateFields()
    }


    fun onSign() {
        try {
            // Without a registered passport the DTO is null. If msisdn or the contact number is
            // missing, the !! throws and the catch block builds a fresh DTO with only the secret
            // word, so the secret word is needed on both paths.
            val signDto: PersonifyDTO? = _registerPassport.value?.toPersonify()
            signDto?.secretWord = this._secretWord.value!!
            signDto?.msisdn = this._msisdn.value!!
            signDto?.contactPhoneNumber = this._contactNumber.value!!
            this._signDto.value = signDto
        } catch (e: NullPointerException) {
            val signDto : PersonifyDTO? = _registerPassport.value?.toPersonify()
            signDto?.secretWord = this._secretWord.value!!
            this._signDto.value = signDto
            e.printStackTrace()
        }
    }

    fun invalidateFields() {
        _isFieldsValid.value = computeFieldsValid()
    }

    private fun computeFieldsValid(): Boolean {

        // Sign must exist
        if (!cacheUtils.isSignExists()) {
            return false
        }

        // Secret must be valid
        if (_secretWord.value == null) {
            return false
        }
        // An empty string fails here, but whitespace such as " " passes.
        if (_secretWord.value.contentEquals("")) {
            return false
        }

        // Sign mode should be view
        return _signMode.value == SignMode.VIEW
    }


    fun onSaveSing(bitmap: Bitmap) {
        viewModelScope.launch {
            cacheUtils.saveSign(bitmap)
            // The URI is read again after saving, so observers get the new signature before
            // validity is recomputed.
            _signUri.value = cacheUtils.getSignUri()
            invalidateFields()
        }
    }

    fun onClearSing() {
        _signUri.value = null
        cacheUtils.clearSign()
        invalidateFields()
    }

    suspend fun calculateDocSize(): String {
        return cacheUtils.getDocsSize()
    }

    suspend fun onClearCache() {
        cacheUtils.clearCache()
    }

}
