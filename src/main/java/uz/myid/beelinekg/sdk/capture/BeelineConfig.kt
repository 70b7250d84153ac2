package uz.myid.beelinekg.sdk.capture

import uz.myid.beelinekg.sdk.BeelineDefaults
import uz.myid.beelinekg.sdk.capture.model.BeelineCameraSelector
import uz.myid.beelinekg.sdk.capture.model.BeelineEntryMode
import uz.myid.beelinekg.sdk.capture.model.BeelineLocale
import uz.myid.beelinekg.sdk.capture.model.BeelinePreviewSettings
import uz.myid.beelinekg.sdk.capture.model.BeelineScreenOrientation

/**
 * Immutable configuration for a single verification session.
 *
 * Build the object once and pass it to [BeelineClient]. The values control localization,
 * the verification flow, camera choice, screen orientation and preview settings.
 */
open class BeelineConfig(

    /** UI language used for prompts and failure messages. */
    val locale: BeelineLocale,

    /** Verification flow selected for the current session. */
    val entryMode: BeelineEntryMode,

    /** Camera used by the capture screens. */
    val cameraSelector: BeelineCameraSelector,

    /** Orientation requested while recognition screens are active. */
    val screenOrientation: BeelineScreenOrientation,

    val previewSettings: BeelinePreviewSettings,

    val distance: Float,
) {

    /**
     * The builder fields are passed in the primary constructor's order. When adding a field, keep
     * this list in sync.
     */
    private constructor(builder: Builder) : this(
        builder.locale,
        builder.entryMode,
        builder.cameraSelector,
        builder.screenOrientation,
        builder.previewSettings,
        builder.distance
    )

    /**
     * Mutable builder for [BeelineConfig].
     *
     * The `with` methods follow fluent builder style and return the builder instance for chaining.
     */
    open class Builder {

        /**
         * UI language.
         */
        var locale = BeelineDefaults.defaultLocale()

        /**
         * Camera used by the capture screens.
         */
        var cameraSelector = BeelineDefaults.defaultCameraSelector()

        // Defaults come from BeelineDefaults, so a builder with no with-calls still produces a
        // complete config.
        var screenOrientation = BeelineDefaults.defaultScreenOrientation()

        var previewSettings = BeelineDefaults.defaultPreviewSettings()

        var entryMode: BeelineEntryMode = BeelineDefaults.defaultEntryMode()

        // This is the only default not taken from BeelineDefaults. withDistance accepts any Float
        // unchanged.
        var distance = 0.6f

        // apply returns this builder, so the with-calls can be chained in any order. The last
        // assignment to a field wins.
        fun withLocale(locale: BeelineLocale) = apply { this.locale = locale }

        /**
         * Assigns the camera used by the capture screens.
         */
        fun withCameraSelector(cameraSelector: BeelineCameraSelector) = apply {
            this.cameraSelector = cameraSelector
        }

        fun withScreenOrientation(orientation: BeelineScreenOrientation) = apply {
            screenOrientation = orientation
        }

        fun withDistance(distance: Float) = apply {
            this.distance = distance
        }

        /**
         * Assigns preview settings.
         */
        fun withPreviewSettings(previewSettings: BeelinePreviewSettings) = apply {
            this.previewSettings = previewSettings
        }

        fun withEntryMode(entryMode: BeelineEntryMode) = apply { this.entryMode = entryMode }

        // Each build copies the current field values. Later with-calls on the same builder do not
        // change a config that was already built.
        fun build(): BeelineConfig {

            return BeelineConfig(this)
        }
    }

    companion object {

        /**
         * Creates a new [Builder] initialized with SDK default values.
         */
        fun builder() = Builder()
    }
}
