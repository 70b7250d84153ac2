/*
 * Lists the two camera choices, Front or Back, as a plain enum.
 */
package uz.myid.beelinekg.sdk.capture.model

public enum class BeelineCameraSelector {
    Front,
    Back
}
