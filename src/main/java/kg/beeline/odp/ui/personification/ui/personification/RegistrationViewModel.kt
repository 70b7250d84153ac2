/*
 * Drives a three-step capture flow (front side, back side, then face) and keeps the step, camera
 * flags and recognised passport data in LiveData for the UI. After a photo is saved through
 * cacheUtils, onTakeDocPictureDone(side) reads its Uri back, adjusts the processed level and runs
 * onLoadImage. onLoadImage annotates the image on bgDispatcher, then either checks the face or
 * merges the text into the shared PassportIdModel. Results reach observers through passportModel,
 * passportModelProcess, facePhotoProcess and errorMessage. setCurrentStep moves the step forward,
 * setPressedBack moves it back, and clear removes the stored photo keys from SharedPreferences.
 */
package kg.beeline.odp.ui.personification.ui.personification

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import common.retrofit.result.Event
import java.io.File
import java.util.NoSuchElementException
import kg.beeline.data.common.resource.bgDispatcher
import kg.beeline.data.models.network.ApiEmptyResponse
import kg.beeline.data.models.network.ApiErrorResponse
import kg.beeline.data.models.network.ApiSuccessResponse
import kg.beeline.data.models.personification.DocSide
import kg.beeline.data.models.personification.PassportIdModel
import kg.beeline.odp.R
import kg.beeline.odp.common.BaseViewModel
import kg.beeline.odp.common.retrofit.result.SingleLiveEvent
import kg.beeline.odp.ui.personification.utils.CacheUtils
import kg.beeline.odp.ui.personification.utils.getFileName
import kg.beeline.odp.ui.personification.utils.vision.FaceRecognition
import kg.beeline.odp.ui.personification.utils.vision.GoogleVisionClient
import kg.beeline.odp.ui.personification.utils.vision.PassportAnnotate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class RegistrationViewModel(
    repository: ScanPhotoRepository,
    private val context: Context,
    private val cacheUtils: CacheUtils,
    private val visionClient: GoogleVisionClient,
    private val faceRecognition: FaceRecognition,
    private val sharedPreferences: SharedPreferences
) : BaseViewModel(repository) {


    /**
     * Holds the last rotation from setPhoneRotation, which is copied to _cameraRotation only when
     * setCameraRotation is called.
     */
    private val _phoneRotation = MutableLiveData(0)
    private val _cameraLoading = MutableLiveData(false)
    val cameraLoading: LiveData<Boolean> = _cameraLoading
    /**
     * Capture starts on FRONT, and setCurrentStep advances FRONT to BACK to FACE; after that it
     * stays on FACE, because any step other than FRONT maps to FACE.
     */
    private val _currentStep = MutableLiveData(DocSide.FRONT)
    val currentStep: LiveData<DocSide> = _currentStep
    private val _toggleCamera = MutableLiveData<Int>()
    val toggleCamera: LiveData<Int> = _toggleCamera
    /**
     * Carries the step that was just left, set by setCurrentStep before the step changes.
     */
    private val _finishedStep = MutableLiveData<Event<DocSide>>()
    val finishedStep: LiveData<Event<DocSide>> = _finishedStep
    private val _pressedBack = MutableLiveData<Event<DocSide>>()
    val pressedBack: LiveData<Event<DocSide>> = _pressedBack
    private val passportIdModel = MutableLiveData<PassportIdModel>()
    val passportModel: LiveData<PassportIdModel> = passportIdModel
    /**
     * Wired in init to re-emit every passportModel value wrapped in a new Event.
     */
    val passportModelProcess: MediatorLiveData<Event<PassportIdModel>> = MediatorLiveData()

    private val _facePhotoProcess = MutableLiveData<Event<Boolean>>()
    val facePhotoProcess: LiveData<Event<Boolean>> = _facePhotoProcess

    private val _cameraRotation = MutableLiveData<Int>()
    /**
     * After a side is parsed this holds the model's getIdentifyLevel; before a side is reprocessed
     * it holds that level minus the side's own level.
     */
    private val _processedLevel = MutableLiveData<Float>()

    private val _isInfoChecked = MutableLiveData(false)
    val errorMessage = SingleLiveEvent<String>()

    private val isFromMore = MutableLiveData<Boolean>()

    private val onBackPress = MutableLiveData<Boolean>()

    /**
     * Each value set on onBackPress starts a new liveData block, which emits isFromMore once, or
     * nothing if setFromMore was never called.
     */
    val actionBackPress: LiveData<Event<Boolean>> = onBackPress.switchMap { actionBackPress() }

    private fun actionBackPress(): LiveData<Event<Boolean>> {
        return liveData {
            isFromMore.value?.let {
                emit(Event(it))
            }
        }
    }

    fun setFromMore(isMore: Boolean) {
        isFromMore.value = isMore
    }

    fun setOnBackPress() {
        onBackPress.value = true
    }

    /**
     * Throws until toggleCamera has been called, since _toggleCamera starts without a value.
     */
    val cameraLens get() = _toggleCamera.value!!

    fun setInfoChecked(status: Boolean) {
        _isInfoChecked.value = status
    }

    fun setPhoneRotation(rotation: Int) {
        _phoneRotation.value = rotation
    }

    fun setCameraRotation() {
        Timber.d("setCameraRotation ${_phoneRotation.value}")
        _cameraRotation.value = _phoneRotation.value
    }

    fun toggleCamera() {
        // Stores 0 for the FACE step and 1 for both document steps.
        if (_currentStep.value == DocSide.FACE) _toggleCamera.value = 0
        else _toggleCamera.value = 1
    }

    fun setPressedBack() {
        // The step being left is emitted before it changes, and the !! relies on _currentStep
        // starting as FRONT.
        _pressedBack.value = Event(_currentStep.value!!)
        // When info is not checked, FACE goes back to BACK, while BACK and FRONT both go to FRONT;
        // when it is checked, the step stays put.
        if (_isInfoChecked.value == false) {
            _currentStep.value = (if (_currentStep.value == DocSide.FACE) DocSide.BACK else DocSide.FRONT)
        }
    }

    fun setCurrentStep() {
        // For example, from FRONT finishedStep gets FRONT and the step becomes BACK; from BACK it
        // gets BACK and the step becomes FACE; from FACE it gets FACE and the step stays FACE.
        _finishedStep.value = Event(_currentStep.value!!)
        _currentStep.value = (if (_currentStep.value == DocSide.FRONT) DocSide.BACK else DocSide.FACE)
    }

    fun setCameraLoading(isLoading: Boolean) {
        _cameraLoading.value = isLoading
    }

    /**
     * Returns null only if the step is null; otherwise cacheUtils creates the Uri for the current
     * side.
     */
    fun createDocUri() = _currentStep.value?.let { cacheUtils.createDocImageUri(it) }

    fun onTakeDocPictureDone(): Job = viewModelScope.launch { }

    fun onTakeDocPictureDone(side: DocSide) {
        // Returns without processing if cacheUtils has no Uri for this side.
        val bitmap = cacheUtils.getDocImageUri(side) ?: return
        resetIdentifyLevel(side)
        onLoadImage(side, bitmap)
    }

    /**
     * Takes this side's level out of the total before reprocessing. For example, an identify level
     * of 0.8 with a front level of 0.5 gives 0.3, and a side level at or above the total gives 0;
     * FACE uses the front level, and an absent model gives 0.
     */
    private fun resetIdentifyLevel(side: DocSide) {
        passportIdModel.value?.let { model ->
            val docLevel = when (side) {
                DocSide.FRONT -> model.getFrontLevel()
                DocSide.BACK -> model.getBackLevel()
                else -> model.getFrontLevel()
            }
            _processedLevel.value = if (model.getIdentifyLevel() > docLevel) {
                model.getIdentifyLevel() - docLevel
            } else {
                0F
            }
        } ?: run {
            _processedLevel.value = 0F
        }
    }

    /**
     * Fills passportIdModel with fixed sample values, which also triggers passportModelProcess
     * through the init source.
     */
    fun takeFakePhoto() {
        val model = PassportIdModel()
        model.personalNumber = "12345678901234"
        model.dateOfBirth = "1990-01-01"
        model.patronymic = "patronymic"
        model.surname = "surname"
        model.name = "name"
        model.authority = "ABC 123456"
        model.dateOfExpiry = "2024-01-01"
        model.dateOfIssue = "1999-01-01"
        model.documentNumber = "AB1234567"
        passportIdModel.value = model
    }

    private val _showInfo = MutableLiveData<String>()

    fun getShowInfo(): MutableLiveData<String> {
        return _showInfo
    }

    /**
     * True while the flag set by setCameraLoading is on.
     */
    fun isImageProcessing(): Boolean {
        return _cameraLoading.value == true
    }

    init {
        passportModelProcess.addSource(passportModel) { pModel -> passportModelProcess.value = Event(pModel) }
    }


    fun clear() {
        val edit = sharedPreferences.edit()
        // Each key is "PHOTO_KEY" joined with the side's string form, and apply writes them
        // asynchronously.
        edit.remove("PHOTO_KEY" + DocSide.FACE)
        edit.remove("PHOTO_KEY" + DocSide.BACK)
        edit.remove("PHOTO_KEY" + DocSide.FRONT)
        edit.apply()
    }


    private fun onLoadImage(side: DocSide, bitmap: Uri?) = viewModelScope.launch {
        // Annotation runs for every side, including FACE, and reads the Uri again from cacheUtils
        // instead of using bitmap; a null bitmap yields a null result.
        val annotateResult = withContext(bgDispatcher) {
            bitmap?.let { visionClient.annotateImage(cacheUtils.getDocImageUri(side)) }
        }
        if (side == DocSide.FACE) {
            // The face step succeeds only when both face analysis and text annotation succeed, and
            // an empty result from either shows face_doesnt_recognize.
            faceRecognition.analyzeFromUri(bitmap) {
                when {
                    it is ApiEmptyResponse -> {
                        errorMessage.value = context.getString(R.string.face_doesnt_recognize)
                    }
                    it is ApiErrorResponse -> {
                        errorMessage.value = it.errorMessage
                    }
                    it is ApiSuccessResponse -> {
                        when (annotateResult) {
                            is ApiSuccessResponse -> {
                                Timber.d("face text success ${annotateResult.body} ")
                                _facePhotoProcess.value = Event(true)
                            }

                            is ApiEmptyResponse -> {
                                Timber.d("face text empty ")
                                errorMessage.value = context.getString(R.string.face_doesnt_recognize)
                            }

                            is ApiErrorResponse -> {
                                Timber.d("face text error ")
                                errorMessage.value = annotateResult.errorMessage
                            }
                            else -> {}
                        }
                    }
                    else -> {
                    }
                }
            }

        } else {
            // A null annotateResult falls to else, so nothing is reported for document sides.
            when (annotateResult) {
                is ApiEmptyResponse -> {
                    errorMessage.value = "Невозможно распознать данные паспорта"
                }
                is ApiErrorResponse -> {
                    errorMessage.value = annotateResult.errorMessage
                }
                is ApiSuccessResponse -> {
                    // Starts from the existing model, so back-side fields are added to those
                    // already parsed from the front.
                    val model = passportModel.value ?: PassportIdModel()
                    try {
                        PassportAnnotate.annotate(side, model, annotateResult.body)
                            .run {
                                when (side) {
                                    DocSide.FRONT -> {
                                        // The front is rejected only when both name and surname
                                        // are empty.
                                        if (this.name == "" && this.surname == "") {
                                            errorMessage.value = "Невозможно распознать данные паспорта"
                                        } else {
                                            passportIdModel.value = this
                                            _processedLevel.value = this.getIdentifyLevel()
                                        }
                                    }

                                    DocSide.BACK -> {
                                        // The back is rejected when either authority or date of
                                        // issue is empty.
                                        if (this.authority == "" || this.dateOfIssue == "") {
                                            errorMessage.value = "Невозможно распознать данные паспорта"
                                        } else {
                                            passportIdModel.value = this
                                            _processedLevel.value = this.getIdentifyLevel()
                                        }
                                    }
                                    else -> Unit
                                }
                            }
                    } catch (ex: NoSuchElementException) {
                        // A NoSuchElementException from PassportAnnotate gets the same recognition
                        // message as an empty result.
                        errorMessage.value = "Невозможно распознать данные паспорта"
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Resolves the cached file for the side by the name that getFileName gives.
     */
    fun getDocUri(side: DocSide): File {
        return cacheUtils.getFileByName(getFileName(side))
    }


}
