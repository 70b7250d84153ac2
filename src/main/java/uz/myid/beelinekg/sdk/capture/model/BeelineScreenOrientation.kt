/*
 * Lists the two screen orientations, Portrait or Landscape, as a plain enum.
 */
package uz.myid.beelinekg.sdk.capture.model

public enum class BeelineScreenOrientation {
    Portrait,
    Landscape
}
