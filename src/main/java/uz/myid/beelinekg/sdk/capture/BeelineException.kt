package uz.myid.beelinekg.sdk.capture

/**
 * Error delivered when a Beeline verification session fails.
 *
 * @property message Human-readable reason of the failure.
 * @property code SDK error code, or `null` when none is set.
 */
open class BeelineException(val message: String? = null, val code: Int? = null) {
}
