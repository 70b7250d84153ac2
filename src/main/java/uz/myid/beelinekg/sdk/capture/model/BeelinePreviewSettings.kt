/*
 * Immutable preview flags for document front, document back and selfie with passport; each
 * defaults to false.
 */
package uz.myid.beelinekg.sdk.capture.model

public data class BeelinePreviewSettings(
    val documentFront: Boolean = false,
    val documentBack: Boolean = false,
    val selfieWithPassport: Boolean = false
)
