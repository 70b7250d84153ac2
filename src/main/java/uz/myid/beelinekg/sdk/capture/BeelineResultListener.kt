package uz.myid.beelinekg.sdk.capture

/**
 * Observes the terminal outcome of a Beeline verification session.
 *
 * A session delivers one outcome: completion, cancellation, or failure.
 * Register the listener with [FragmentActivity.registerForBeelineResult] before launching the flow.
 */
interface BeelineResultListener {

    /**
     * Called when the user leaves the flow before completion.
     */
    fun onCanceled()

    /**
     * Called when the Beeline session is completed successfully.
     *
     * @param result Personal number and identity document series and number.
     */
    fun onCompleted(result: BeelineResult)

    /**
     * Called when camera access is denied or the result cannot be handled.
     *
     * @param exception Error reason and code available for support diagnostics.
     */
    fun onFailed(exception: BeelineException)
}
