/*
 * Completion callback for one task in a chain of ML Kit detectors. It records the task's outcome
 * under its detector key, then asks the owning analyzer to run the detector at index + 1, so the
 * chain advances one step per completion. Kind 0 continues through FrameAnalyzer.processFrame,
 * kind 1 through MultiDetectorAnalyzer.runDetector, and other kinds through runDetectorChain. The
 * same results and errors maps are passed to the next step, so every step of one chain writes into
 * the same two maps.
 */
package uz.myid.android.sdk.strings

import L.B0_2
import L.I_2
import S5.f_2
import S5.k
import S5.t_2
import analysis.MultiDetectorAnalyzer
import com.google.mlkit.vision.interfaces.Detector
import java.util.HashMap
import java.util.concurrent.CancellationException

class DetectorCompleteListener(
    @JvmField val results: HashMap<Any, Any>,
    @JvmField val detector: Detector<*>,
    @JvmField val owner: I_2,
    @JvmField val session: B0_2,
    @JvmField val index: Int,
    @JvmField val errors: HashMap<Any, Any>,
    @JvmField val kind: Int,
) : f_2 {

    /**
     * Shortcut for the FrameAnalyzer case. It fixes kind to 0 and puts the arguments into the
     * order the primary constructor expects.
     */
    constructor(
        owner: FrameAnalyzer,
        results: HashMap<Any, Any>,
        detector: Detector<*>,
        errors: HashMap<Any, Any>,
        session: B0_2,
        index: Int,
    ) : this(results, detector, owner, session, index, errors, 0)

    /**
     * Outcomes are sorted in a fixed order. A set t_2.d stores a CancellationException in results.
     * Otherwise a true i() stores g() in errors. Anything else stores f() in results.
     */
    override fun onComplete(detectionResult: k) {
        when (kind) {
            0 -> {
                val frameAnalyzer = owner as FrameAnalyzer
                if ((detectionResult as t_2).d) {
                    // A cancelled task still gets an entry, filed under results rather than
                    // errors.
                    results[detector] = CancellationException("The task is canceled.")
                    FrameAnalyzer.counterSecondary = (FrameAnalyzer.counterPrimary + 39) % 128
                } else if (detectionResult.i()) {
                    val step = FrameAnalyzer.counterPrimary + 109
                    FrameAnalyzer.counterSecondary = step % 128
                    if (step % 2 == 0) {
                        errors[detector] = detectionResult.g()
                        throw NullPointerException()
                    }
                    errors[detector] = detectionResult.g()
                } else {
                    results[detector] = detectionResult.f()
                }
                // This call is made for every outcome, including cancellation, so one failing
                // detector does not stop the detectors after it.
                frameAnalyzer.processFrame(session, index + 1, errors, results)
                FrameAnalyzer.counterPrimary = (FrameAnalyzer.counterSecondary + 93) % 128
                return
            }

            1 -> {
                val analyzer = owner as MultiDetectorAnalyzer
                MultiDetectorAnalyzer.counterPrimary = (MultiDetectorAnalyzer.counterSecondary + 93) % 128
                if ((detectionResult as t_2).d) {
                    results[detector] = CancellationException("The task is canceled.")
                } else if (detectionResult.i()) {
                    // Unlike kind 0, a null g() here, or a null f() below, leaves no entry at all
                    // for this detector.
                    val result = detectionResult.g()
                    if (result != null) {
                        errors[detector] = result
                        MultiDetectorAnalyzer.counterSecondary = (MultiDetectorAnalyzer.counterPrimary + 105) % 128
                    }
                } else {
                    val exception = detectionResult.f()
                    if (exception != null) {
                        MultiDetectorAnalyzer.counterSecondary = (MultiDetectorAnalyzer.counterPrimary + 23) % 128
                        results[detector] = exception
                    }
                }
                // Here index + 1 may be past the last detector, so runDetector has to handle the
                // end of the chain.
                analyzer.runDetector(session, index + 1, errors, results)
                return
            }

            else -> {
                val analyzer = owner as MultiDetectorAnalyzer
                if ((detectionResult as t_2).d) {
                    results[detector] = CancellationException("The task is canceled.")
                } else if (detectionResult.i()) {
                    val result = detectionResult.g()
                    if (result != null) {
                        errors[detector] = result
                        MultiDetectorAnalyzer.auxCounterPrimary = (MultiDetectorAnalyzer.auxCounterSecondary + 61) % 128
                    }
                } else {
                    val exception = detectionResult.f()
                    if (exception != null) {
                        results[detector] = exception
                    } else {
                        MultiDetectorAnalyzer.auxCounterSecondary = (MultiDetectorAnalyzer.auxCounterPrimary + 125) % 128
                    }
                }
                // The recording rules are the same as kind 1. Only the analyzer method that
                // continues the chain differs.
                analyzer.runDetectorChain(session, index + 1, errors, results)
                return
            }
        }
    }
}
