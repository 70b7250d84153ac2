/*
 * Converts the config map sent from Dart into an IDFlowConfig and launches the identification
 * activity through the shared IDFlowClient. start first stores the pending reply both here and in
 * the listener, then checks that a config and an activity exist. Each option is read through the
 * fetch helpers, which turn the raw value into a string, parse it, and fall back to a fixed
 * default. Failures answer the reply with a code from 900 to 903 and clear it from both places. On
 * success the reply stays pending, and the listener answers it when the activity returns.
 */
package uz.uzinfocom.idflow_myid

import android.app.Activity
import androidx.annotation.Keep
import io.flutter.plugin.common.MethodChannel
import java.io.File
import uz.myid.android.sdk.capture.IDFlowClient
import uz.myid.android.sdk.capture.IDFlowConfig
import uz.myid.android.sdk.capture.model.IDFlowActiveLivenessConfig
import uz.myid.android.sdk.capture.model.IDFlowActiveLivenessUiVariant
import uz.myid.android.sdk.capture.model.IDFlowCameraSelector
import uz.myid.android.sdk.capture.model.IDFlowDocumentConfig
import uz.myid.android.sdk.capture.model.IDFlowDocumentUiVariant
import uz.myid.android.sdk.capture.model.IDFlowEntryMode
import uz.myid.android.sdk.capture.model.IDFlowFaceConfig
import uz.myid.android.sdk.capture.model.IDFlowLocale
import uz.myid.android.sdk.capture.model.IDFlowPreviewConfig
import uz.myid.android.sdk.capture.model.IDFlowScreenOrientation
import uz.myid.android.sdk.capture.model.IDFlowTransformation
import uz.myid.android.sdk.capture.model.IDFlowVideoConfig
import uz.myid.android.sdk.capture.model.IDFlowVideoUiVariant

@Keep
internal class IDFlowSdk(
    private val client: IDFlowClient,
    private val activityListener: IDFlowActivityListener
) {
    /**
     * Holds the last non-null activity passed to setActivity; start refuses to launch while it is
     * null.
     */
    private var currentActivity: Activity? = null
    /**
     * Set and cleared through setFlutterResult together with the listener's copy; after a
     * successful run, only the listener clears its own copy.
     */
    private var currentFlutterResult: MethodChannel.Result? = null

    /**
     * A missing map, a missing key and a key mapped to null all yield "", which every typed helper
     * treats as absent. Other values go through toString, so true becomes "true" and 0.6 becomes
     * "0.6".
     */
    private fun fetch(map: HashMap<String, Any>?, key: String): String {
        if (map == null) {
            return ""
        }
        return map.getOrDefault(key, "")?.toString() ?: ""
    }

    private fun fetchBool(
        map: HashMap<String, Any>?,
        key: String,
        default: Boolean
    ): Boolean {
        // Strict parsing accepts exactly "true" or "false", so a Dart bool works, but the string
        // "True" or "yes" falls back to default.
        return fetch(map, key).toBooleanStrictOrNull() ?: default
    }

    private fun fetchFloat(
        map: HashMap<String, Any>?,
        key: String,
        default: Float
    ): Float {
        // A Dart int 12 arrives as "12" and parses to 12f, and a double 0.6 gives 0.6f; anything
        // unparsable yields default.
        return fetch(map, key).toFloatOrNull() ?: default
    }

    private fun fetchInt(
        map: HashMap<String, Any>?,
        key: String,
        default: Int
    ): Int {
        // Whole numbers only: "180" parses, but a double sent as 180.0 becomes "180.0", fails
        // toIntOrNull and yields default.
        return fetch(map, key).toIntOrNull() ?: default
    }

    private fun fetchLong(
        map: HashMap<String, Any>?,
        key: String,
        default: Long
    ): Long {
        // Same rule as fetchInt with Long range, so 15000 parses to 15000L, while "15000.0" or ""
        // falls back to default.
        return fetch(map, key).toLongOrNull() ?: default
    }

    /**
     * Keeps both copies in step: start answers early failures through currentFlutterResult, while
     * the listener answers after the activity returns.
     */
    private fun setFlutterResult(result: MethodChannel.Result?) {
        currentFlutterResult = result
        activityListener.setCurrentFlutterResult(result)
    }

    /**
     * Only a non-null activity replaces the stored one.
     */
    fun setActivity(activity: Activity?) {
        if (activity != null) {
            currentActivity = activity
        }
    }

    fun start(
        config: HashMap<String, Any>?,
        result: MethodChannel.Result?
    ) {
        // Stored before any check, so every error path below can answer through
        // currentFlutterResult and then clear both copies.
        setFlutterResult(result)

        try {
            // Each early exit clears the reply after answering, so a later activity result cannot
            // call success on a reply already answered with an error.
            if (config == null) {
                currentFlutterResult?.error("900", "IDFlow config is null", null)
                setFlutterResult(null)
                return
            }

            // Checked after the config, so a null config reports "900" even when no activity is
            // stored.
            if (currentActivity == null) {
                currentFlutterResult?.error("901", "Android activity does not exist", null)
                setFlutterResult(null)
                return
            }

            try {
                // Matching ignores case through uppercase, so "russian" selects Russian; an
                // unknown or missing value falls back to Kyrgyz, the same as "KYRGYZ".
                val locale = when (fetch(config, "locale").uppercase()) {
                    "KYRGYZ" -> IDFlowLocale.Kyrgyz
                    "RUSSIAN" -> IDFlowLocale.Russian
                    "ENGLISH" -> IDFlowLocale.English
                    "ROMANIAN" -> IDFlowLocale.Romanian
                    "CHINESE" -> IDFlowLocale.Chinese
                    else -> IDFlowLocale.Kyrgyz
                }
                // Values must be sent without separators: "selfieOnly" becomes "SELFIEONLY" and
                // matches, while "selfie_only" falls back to FullIdent.
                val entryMode = when (fetch(config, "entryMode").uppercase()) {
                    "FULLIDENT" -> IDFlowEntryMode.FullIdent
                    "SELFIEONLY" -> IDFlowEntryMode.SelfieOnly
                    "DOCUMENTONLY" -> IDFlowEntryMode.DocumentOnly
                    "SELFIEWITHDOCUMENT" -> IDFlowEntryMode.SelfieWithDocument
                    "SELFIETHENDOCUMENT" -> IDFlowEntryMode.SelfieThenDocument
                    else -> IDFlowEntryMode.FullIdent
                }
                // Only "back" in any case selects the back camera; anything else, including an
                // empty value, selects the front one.
                val cameraSelector = when (fetch(config, "cameraSelector").uppercase()) {
                    "BACK" -> IDFlowCameraSelector.Back
                    "FRONT" -> IDFlowCameraSelector.Front
                    else -> IDFlowCameraSelector.Front
                }
                val screenOrientation = when (fetch(config, "screenOrientation").uppercase()) {
                    "PORTRAIT" -> IDFlowScreenOrientation.Portrait
                    "LANDSCAPE" -> IDFlowScreenOrientation.Landscape
                    else -> IDFlowScreenOrientation.Portrait
                }
                // Anything other than "aesGcm" in any case selects AesCbc.
                val transformation = when (fetch(config, "transformation").uppercase()) {
                    "AESCBC" -> IDFlowTransformation.AesCbc
                    "AESGCM" -> IDFlowTransformation.AesGcm
                    else -> IDFlowTransformation.AesCbc
                }
                // A missing or non-map entry gives null, and fetch then returns "" for every key,
                // so the whole section takes its defaults; all three previews default to off.
                val previewConfigMap =
                    config["previewConfig"] as? HashMap<String, Any>
                val previewConfig = IDFlowPreviewConfig(
                    showDocumentFrontPreview = fetchBool(
                        previewConfigMap,
                        "showDocumentFrontPreview",
                        false
                    ),
                    showDocumentBackPreview = fetchBool(
                        previewConfigMap,
                        "showDocumentBackPreview",
                        false
                    ),
                    showSelfieWithDocumentPreview = fetchBool(
                        previewConfigMap,
                        "showSelfieWithDocumentPreview",
                        false
                    )
                )

                val documentConfigMap =
                    config["documentConfig"] as? HashMap<String, Any>
                // Each option falls back on its own, so a map holding only {"timeoutSeconds": 60}
                // keeps the other defaults, such as isResident true and flashlightEnabled true;
                // unknown uiVariant values select Variant1.
                val documentConfig = IDFlowDocumentConfig(
                    uiVariant = when (fetch(documentConfigMap, "uiVariant").uppercase()) {
                        "VARIANT1" -> IDFlowDocumentUiVariant.Variant1
                        "VARIANT2" -> IDFlowDocumentUiVariant.Variant2
                        else -> IDFlowDocumentUiVariant.Variant1
                    },
                    isResident = fetchBool(
                        documentConfigMap,
                        "isResident",
                        true
                    ),
                    detectDocumentDuringSelfie = fetchBool(
                        documentConfigMap,
                        "detectDocumentDuringSelfie",
                        true
                    ),
                    documentCropEnabled = fetchBool(
                        documentConfigMap,
                        "documentCropEnabled",
                        false
                    ),
                    timeoutSeconds = fetchInt(
                        documentConfigMap,
                        "timeoutSeconds",
                        180
                    ),
                    countdownEnabled = fetchBool(
                        documentConfigMap,
                        "countdownEnabled",
                        false
                    ),
                    flashlightEnabled = fetchBool(
                        documentConfigMap,
                        "flashlightEnabled",
                        true
                    ),
                    instructionEnabled = fetchBool(
                        documentConfigMap,
                        "instructionEnabled",
                        true
                    ),
                    documentEditEnabled = fetchBool(
                        documentConfigMap,
                        "documentEditEnabled",
                        false
                    ),
                )

                val faceConfigMap =
                    config["faceConfig"] as? HashMap<String, Any>
                // Ratios accept ints or doubles through fetchFloat; a missing infoboxText is
                // passed on as "".
                val faceConfig = IDFlowFaceConfig(
                    targetDistanceRatio = fetchFloat(
                        faceConfigMap,
                        "targetDistanceRatio",
                        0.60f
                    ),
                    faceCropPaddingRatio = fetchFloat(
                        faceConfigMap,
                        "faceCropPaddingRatio",
                        0.25f
                    ),
                    useVideoIdentification = fetchBool(
                        faceConfigMap,
                        "useVideoIdentification",
                        false
                    ),
                    useActiveLiveness = fetchBool(
                        faceConfigMap,
                        "useActiveLiveness",
                        false
                    ),
                    progressIndicatorEnabled = fetchBool(
                        faceConfigMap,
                        "progressIndicatorEnabled",
                        true
                    ),
                    reasonMessageEnabled = fetchBool(
                        faceConfigMap,
                        "reasonMessageEnabled",
                        true
                    ),
                    countdownEnabled = fetchBool(
                        faceConfigMap,
                        "countdownEnabled",
                        true
                    ),
                    soundGuidesEnabled = fetchBool(
                        faceConfigMap,
                        "soundGuidesEnabled",
                        false
                    ),
                    exitConfirmationEnabled = fetchBool(
                        faceConfigMap,
                        "exitConfirmationEnabled",
                        false
                    ),
                    occlusionDetectionEnabled = fetchBool(
                        faceConfigMap,
                        "occlusionDetectionEnabled",
                        true
                    ),
                    infoboxText = fetch(
                        faceConfigMap,
                        "infoboxText"
                    )
                )

                val videoConfigMap =
                    config["videoConfig"] as? HashMap<String, Any>
                // As in the document section, unknown uiVariant values select Variant1; countdown
                // defaults to on, and microphone and sound guides default to off.
                val videoConfig = IDFlowVideoConfig(
                    uiVariant = when (fetch(videoConfigMap, "uiVariant").uppercase()) {
                        "VARIANT1" -> IDFlowVideoUiVariant.Variant1
                        "VARIANT2" -> IDFlowVideoUiVariant.Variant2
                        else -> IDFlowVideoUiVariant.Variant1
                    },
                    microphoneEnabled = fetchBool(
                        videoConfigMap,
                        "microphoneEnabled",
                        false
                    ),
                    soundGuidesEnabled = fetchBool(
                        videoConfigMap,
                        "soundGuidesEnabled",
                        false
                    ),
                    countdownEnabled = fetchBool(
                        videoConfigMap,
                        "countdownEnabled",
                        true
                    ),
                    exitConfirmationEnabled = fetchBool(
                        videoConfigMap,
                        "exitConfirmationEnabled",
                        false
                    ),
                    videoFile = fetch(videoConfigMap, "videoFilePath").let {
                        // An empty or missing path yields no file; otherwise the path is wrapped
                        // as given, so "/data/v.mp4" becomes File("/data/v.mp4"), and its
                        // existence is not checked here.
                        if (it.isNotEmpty()) File(it) else null
                    }
                )

                val activeLivenessConfigMap =
                    config["activeLivenessConfig"] as? HashMap<String, Any>
                // Angles default to 12 for left and right and 8 for up and down. The timeouts are
                // Longs, so 15000 from Dart parses, but 15000.5 falls back to 15_000L.
                val activeLivenessConfig = IDFlowActiveLivenessConfig(
                    uiVariant = when (fetch(activeLivenessConfigMap, "uiVariant").uppercase()) {
                        "VARIANT1" -> IDFlowActiveLivenessUiVariant.Variant1
                        "VARIANT2" -> IDFlowActiveLivenessUiVariant.Variant2
                        else -> IDFlowActiveLivenessUiVariant.Variant1
                    },
                    targetDistanceRatio = fetchFloat(
                        activeLivenessConfigMap,
                        "targetDistanceRatio",
                        0.60f
                    ),
                    headAngleLeft = fetchFloat(
                        activeLivenessConfigMap,
                        "headAngleLeft",
                        12f
                    ),
                    headAngleRight = fetchFloat(
                        activeLivenessConfigMap,
                        "headAngleRight",
                        12f
                    ),
                    headAngleUp = fetchFloat(
                        activeLivenessConfigMap,
                        "headAngleUp",
                        8f
                    ),
                    headAngleDown = fetchFloat(
                        activeLivenessConfigMap,
                        "headAngleDown",
                        8f
                    ),
                    challengeTimeoutMs = fetchLong(
                        activeLivenessConfigMap,
                        "challengeTimeoutMs",
                        15_000L
                    ),
                    challengeHoldTimeoutMs = fetchLong(
                        activeLivenessConfigMap,
                        "challengeHoldTimeoutMs",
                        1_500L
                    ),
                    microphoneEnabled = fetchBool(
                        activeLivenessConfigMap,
                        "microphoneEnabled",
                        false
                    ),
                    exitConfirmationEnabled = fetchBool(
                        activeLivenessConfigMap,
                        "exitConfirmationEnabled",
                        false
                    ),
                    videoFile = fetch(activeLivenessConfigMap, "videoFilePath").let {
                        // Same path rule as the video section.
                        if (it.isNotEmpty()) File(it) else null
                    }
                )

                // Debug enabled.
                val debugEnabled = fetchBool(config, "debugEnabled", false)

                // Any exception while building this or launching the activity is caught by the
                // inner handler and reported as error "902".
                val idflowConfig = IDFlowConfig(
                    locale = locale,
                    entryMode = entryMode,
                    cameraSelector = cameraSelector,
                    screenOrientation = screenOrientation,
                    transformation = transformation,
                    previewConfig = previewConfig,
                    documentConfig = documentConfig,
                    faceConfig = faceConfig,
                    videoConfig = videoConfig,
                    activeLivenessConfig = activeLivenessConfig,
                    debugEnabled = debugEnabled
                )
                // requestCode 1 is passed, but the listener does not check request codes. Success
                // is not answered here; the reply waits for the listener.
                currentActivity?.let {
                    client.startActivityForResult(
                        activity = it, requestCode = 1, config = idflowConfig
                    )
                }
            } catch (e: Exception) {
                // e.message may be null, and the string template then prints it as "null".
                currentFlutterResult?.error("902", "IDFlow config error: ${e.message}", null)
                setFlutterResult(null)
                return
            }
        } catch (e: Exception) {
            // Catches exceptions raised outside the inner try, answering with "903" and clearing
            // the reply like the other exits.
            currentFlutterResult?.error("903", "Unexpected error starting IDFlow page: ${e.message}", null)
            setFlutterResult(null)
            return
        }
    }
}
