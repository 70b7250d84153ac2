/*
 * Three UI languages; views choose their message text by switching on this value.
 */
package uz.myid.beelinekg.sdk.capture.model

public enum class BeelineLocale {
    Kyrgyz,
    English,
    Russian
}
