/*
 * Four image kinds: Selfie, SelfieWithDocument, DocumentFront and DocumentBack, as enum constants.
 */
package uz.myid.beelinekg.sdk.capture.model

public enum class BeelineGraphicFieldType {
    Selfie,
    SelfieWithDocument,
    DocumentFront,
    DocumentBack
}
