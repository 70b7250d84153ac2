/*
 * Reads ML Kit text results, finds passport or ID-card machine-readable zones by regex, and sends
 * a matched zone to DocumentLookup with success and fallback callbacks. Once document data
 * arrives, it switches the scan screen from the back camera to the front camera. It then checks a
 * detected face and the zone text against that data before completing the scan. processIdCard
 * tries the ID-card pattern first and falls back to processText, which assembles the two passport
 * rows. The static dispatch routes text, line and face work by a selector computed from its
 * integer arguments. scanSession, documentData and state are the shared instance state, and the
 * companion counters are shared by every instance.
 */
package uz.myid.android.sdk.crypto2

import androidx.lifecycle.ViewModel
import callbacks.PairCallback
import com.google.android.gms.internal.mlkit_vision_mediapipe.a2_2
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.text.Text
import executors.MainExecutors
import future.CameraFuture
import future.FutureListenable
import guard.ArgStamp
import guard.CallStamp
import holder.Lazy2
import java.util.concurrent.Executor
import app.util.LazyFactory
import lineformat.LineTransform
import support.StringBuilders
import support.TripleCallback
import uz.myid.android.sdk.data.api.DocumentLookup
import uz.myid.android.sdk.envprobe.FlowConfig
import uz.myid.android.sdk.reflect.IDFlowClient
import uz.myid.android.sdk.scan.camera.CameraStartTask
import uz.myid.android.sdk.scan.camera.ScanCameraScreen
import uz.myid.android.sdk.scan.common.ProviderFunction

class MrzRecognizerViewModel : ViewModel() {
    @JvmField
    val valuesLazy: Lazy2<*> = LazyFactory.create(ProviderFunction(28))
    @JvmField
    var scanSession: ScanCameraScreen? = null
    @JvmField
    var documentData: FlowConfig? = null
    @JvmField
    var flowClient: IDFlowClient? = null
    @JvmField
    var ready: Boolean = false
    @JvmField
    var finished: Boolean = false
    @JvmField
    var state: CameraSide = CameraSide.Back

    companion object {
        @JvmField
        var stepCounter: Int = 0
        @JvmField
        var turnCounter: Int = 1

        /**
         * Stores the found document data, then, if a screen is attached, hands the document to the
         * face-checking stage by switching that screen to the front camera.
         */
        @JvmStatic
        fun onDocumentFound(viewModel: MrzRecognizerViewModel, documentData: FlowConfig) {
            turnCounter = (stepCounter + 31) % 128
            // Stored before the screen check so that later face checks can compare against this
            // data even when no screen is attached yet.
            viewModel.documentData = documentData
            val scanScreen = viewModel.scanSession
            if (scanScreen != null) {
                turnCounter = (stepCounter + 125) % 128
                val step = ScanCameraScreen.screenStep + 45
                ScanCameraScreen.screenTurn = step % 128
                if (step % 2 == 0) {
                    scanScreen.viewModel.getState()
                    CameraSide.Front
                    throw NullPointerException()
                }
                // The document side is done, switch to the front camera for the face
                if (scanScreen.viewModel.getState() == CameraSide.Back) {
                    // This block runs only while the screen's view model is on Back. It sets Front
                    // and ready before scheduling the camera restart, so a repeated call sees
                    // Front and schedules nothing.
                    scanScreen.viewModel.setState(CameraSide.Front)
                    scanScreen.viewModel.setReady(true)
                    val futureArgs = arrayOf<Any?>(scanScreen)
                    val stamp = CallStamp.next()
                    // dispatchFuture receives the screen in its argument array, and its result is
                    // cast to CameraFuture to get a listenable future.
                    val future: FutureListenable = ScanCameraScreen.dispatchFuture(
                        CallStamp.next(),
                        708570835,
                        -708570828,
                        CallStamp.next(),
                        CallStamp.next(),
                        stamp,
                        futureArgs
                    ) as CameraFuture
                    val executor: Executor = MainExecutors.of(scanScreen)
                    val task = CameraStartTask()
                    // The task gets its screen before being registered, so it has one whenever the
                    // future's completion runs it on the main executor.
                    task.screen = scanScreen
                    future.addListener(executor, task)
                    val step2 = ScanCameraScreen.screenStep + 61
                    ScanCameraScreen.screenTurn = step2 % 128
                    if (step2 % 2 == 0) {
                        throw NullPointerException()
                    }
                }
                val step3 = ScanCameraScreen.screenStep + 11
                ScanCameraScreen.screenTurn = step3 % 128
                if (step3 % 2 == 0) {
                    throw NullPointerException()
                }
                stepCounter = (turnCounter + 69) % 128
                return
            }
            turnCounter = (stepCounter + 43) % 128
        }

        @JvmStatic
        fun onDocumentConfirmed(viewModel: MrzRecognizerViewModel, documentData: FlowConfig) {
            stepCounter = (turnCounter + 15) % 128
            viewModel.sendDocument(documentData)
            val step = stepCounter + 5
            turnCounter = step % 128
            if (step % 2 == 0) {
                val trap = 27 / 0
            }
        }

        @JvmStatic
        fun onBackTextRetry(viewModel: MrzRecognizerViewModel, text: Text?) {
            turnCounter = (stepCounter + 115) % 128
            viewModel.processText(text)
            val step = turnCounter + 5
            stepCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun onIdCardRetry(viewModel: MrzRecognizerViewModel, text: Text?, mrz: String) {
            turnCounter = (stepCounter + 25) % 128
            viewModel.processIdCard(text, mrz)
            val step = stepCounter + 23
            turnCounter = step % 128
            if (step % 2 == 0) {
                val trap = 70 / 0
            }
        }

        /**
         * Derives a selector from six integers and routes args by it. Selector 1 expects (view
         * model, Text?, faces, image width). Selectors 2 and 4 expect a Text.Line and return its
         * text. Selector 3 reads a Text from index 1. Selector 5 expects (Text?, Boolean) and
         * returns a zone string. Any other value expects (view model, Text?) and starts a lookup.
         * The non-text branches return null.
         */
        @JvmStatic
        fun dispatch(
            index0: Int, index: Int, index1: Int, index2: Int, index3: Int, index4: Int, args: Array<Any?>
        ): String? {
            // Bitwise mixes of index0, index and index2 feed the selector formula; all of this Int
            // arithmetic wraps on overflow instead of failing.
            val invIndex2 = index2.inv()
            val invIndex = index.inv()
            val maskMix = (invIndex2 or invIndex).inv() or (invIndex2 or index0).inv() or (invIndex or index0).inv()
            val maskNot = (index or invIndex2).inv()
            val maskOr = index0 or maskNot or (invIndex or index2).inv()
            val seed = a2_2.C(index1, 1930545336, 1997535707 * index3 + (index0 + index2 + index4))
            // The selector computed from the arguments picks the handler below
            val selector = a2_2.e(
                seed,
                -2139684864,
                index1 * 931574424 + (index3 * 1502648999 + (index4 * -2054694363 +
                    (maskOr * 890 + (maskNot * -890 + (maskMix * -890 + (index2 * -2054693473 +
                    (index0 * -2054695253 + 138751921))))))),
                -174260224,
                392888320 * seed + (-2070937600 * index1 + (-1408630784 * index3 + (1262354432 * index4 +
                    (-1679707278 * maskOr + (1679707278 * maskNot + (maskMix * 1679707278 +
                    (-417352845 * index2 + (-1352905585 * index0 + 1468203008))))))))
            )
            // Collects the third row's text in selector 5 and is then replaced by the joined rows;
            // it stays null when no second row is found.
            var result: String? = null
            if (selector != 1) {
                if (selector == 2) {
                    // Returns the recognized text of the single line passed at index 0.
                    val line = args[0] as Text.Line
                    val step = turnCounter + 47
                    stepCounter = step % 128
                    if (step % 2 != 0) {
                        val lineText = line.text
                        val trap = 29 / 0
                        return lineText
                    }
                    return line.text
                }
                if (selector == 3) {
                    // Forwards the Text at index 1 to another dispatch call together with a
                    // Boolean flag and returns that call's string unchanged.
                    val text = args[1] as Text?
                    val step = stepCounter + 13
                    turnCounter = step % 128
                    if (step % 2 == 0) {
                        val nextArgs = arrayOf<Any?>(text, true)
                        val stamp1 = ArgStamp.next()
                        val stamp2 = ArgStamp.next()
                        val stamp3 = ArgStamp.next()
                        return dispatch(-2047492982, stamp1, ArgStamp.next(), 2047492987, stamp3, stamp2, nextArgs)
                    }
                    val nextArgs = arrayOf<Any?>(text, false)
                    val stamp1 = ArgStamp.next()
                    val stamp2 = ArgStamp.next()
                    val stamp3 = ArgStamp.next()
                    return dispatch(-2047492982, stamp1, ArgStamp.next(), 2047492987, stamp3, stamp2, nextArgs)
                }
                if (selector == 4) {
                    val line = args[0] as Text.Line
                    // Same result as selector 2: the text of the line at index 0.
                    stepCounter = (turnCounter + 67) % 128
                    val lineText = line.text
                    stepCounter = (turnCounter + 97) % 128
                    return lineText
                }
                if (selector == 5) {
                    // Selector 5 turns a Text into one zone string. Null text gives "". When the
                    // flag is true, the whole text is normalized. Otherwise up to three rows are
                    // rebuilt from line geometry.
                    val text = args[0] as Text?
                    val wholeText = args[1] as Boolean
                    if (text != null) {
                        if (!wholeText) {
                            // Flattens every block's lines into one list in ML Kit's block and
                            // line order; the row searches below all walk this order.
                            val lines = ArrayList<Text.Line>()
                            for (block in text.textBlocks) {
                                turnCounter = (stepCounter + 41) % 128
                                lines.addAll(block.lines)
                            }

                            // The first line containing the filler character '<' anchors the first
                            // zone row. If no line has one, the result is "".
                            val bottomLine = lines.firstOrNull {
                                stepCounter = (turnCounter + 57) % 128
                                it.text.contains("<")
                            }
                            if (bottomLine == null) {
                                val step = turnCounter + 13
                                stepCounter = step % 128
                                if (step % 2 != 0) {
                                    throw NullPointerException()
                                }
                                return ""
                            }
                            // Gathers every line sharing the anchor's row, so a zone row split
                            // into several ML Kit lines is joined back together.
                            val topLineText: String =
                                collectSameRowLines(lines, bottomLine).joinToString(transform = LineTransform(12))

                            // The next row starts below the middle of the current row
                            val line1 = lines.firstOrNull { candidate ->
                                val rowRect = bottomLine.boundingBox ?: return@firstOrNull false
                                val candidateRect = candidate.boundingBox
                                // A candidate counts as the next row when its top lies below the
                                // anchor's bottom minus half the candidate's height. For example,
                                // with anchor bottom 100 and candidate height 20 the threshold is
                                // 90, so top 95 qualifies and top 85 does not. Lines without a box
                                // never qualify.
                                if (candidateRect == null ||
                                    rowRect.bottom - candidateRect.height() / 2 >= candidateRect.top
                                ) {
                                    return@firstOrNull false
                                }
                                val step = turnCounter + 53
                                stepCounter = step % 128
                                if (step % 2 != 0) {
                                    throw NullPointerException()
                                }
                                true
                            }
                            // Without a second row, result stays null, normalizeMrz returns null
                            // for it, and the branch returns "".
                            if (line1 != null) {
                                val topLineText1 =
                                    collectSameRowLines(lines, line1).joinToString(transform = LineTransform(13))
                                // Applies the same below-the-row test relative to the second row.
                                // It takes the first qualifying line in list order, which need not
                                // be the nearest one.
                                val line2 = lines.firstOrNull { candidate ->
                                    val step = turnCounter + 29
                                    stepCounter = step % 128
                                    if (step % 2 != 0) {
                                        line1.boundingBox
                                        throw NullPointerException()
                                    }
                                    val rowRect = line1.boundingBox ?: return@firstOrNull false
                                    val candidateRect = candidate.boundingBox
                                    if (candidateRect == null) {
                                        turnCounter = (stepCounter + 41) % 128
                                        return@firstOrNull false
                                    }
                                    // Worked case: second row bottom 160, candidate height 20,
                                    // candidate top 155, and 160 - 10 = 150 < 155, so the
                                    // candidate is the third row.
                                    rowRect.bottom - candidateRect.height() / 2 < candidateRect.top
                                }
                                if (line2 != null) {
                                    turnCounter = (stepCounter + 101) % 128
                                    result = collectSameRowLines(lines, line2).joinToString(transform = LineTransform(14))
                                }
                                // The first two rows are always joined, and a missing third row
                                // appends "", so two-row passports still give a full string.
                                val builder = StringBuilders.of(topLineText, topLineText1)
                                if (result == null) {
                                    result = ""
                                }
                                result = builder.append(result).toString()
                            }
                            // Spaces, newlines and known misread filler characters are cleaned
                            // before returning.
                            val mrz = normalizeMrz(result)
                            if (mrz == null) {
                                stepCounter = (turnCounter + 87) % 128
                                return ""
                            }
                            return mrz
                        }
                        val step = turnCounter + 115
                        stepCounter = step % 128
                        if (step % 2 != 0) {
                            normalizeMrz(text.text)
                            throw NullPointerException()
                        }
                        // Flag-true path: the entire recognized text is normalized as one string,
                        // and "" is returned only when text is null.
                        val mrz = normalizeMrz(text.text)
                        if (mrz != null) {
                            return mrz
                        }
                    }
                    return ""
                }
                // Default branch: obtains a zone string from another dispatch call with the same
                // (view model, text) pair. A passport match is looked up; otherwise the string is
                // tried as an ID card.
                val viewModel = args[0] as MrzRecognizerViewModel
                val text = args[1] as Text?
                val nextArgs = arrayOf<Any?>(viewModel, text)
                val stamp1 = ArgStamp.next()
                val stamp2 = ArgStamp.next()
                val stamp3 = ArgStamp.next()
                val mrz = dispatch(70314120, stamp1, ArgStamp.next(), -70314117, stamp3, stamp2, nextArgs)
                if (mrz!!.length != 0) {
                    // Passport zone of two 44-character rows: 2+3+39 characters for the first and
                    // 9+1+3+6+1+1+6+1+14+1+1 for the second. Several digit positions also accept
                    // letters such as O, I, K, E and C.
                    val passportMatch = Regex(
                        "(P[A-Z0-9<])([A-Z]{3})([A-Z0-9<]{39})([A-Z0-9<]{9})([0-9OI])([A-Z]{3})([0-9]{6})([0-9OIKEC<])([M|F|X|<])([0-9KEC<]{6})([0-9KEC<])([A-Z0-9K<]{14})([0-9<])([0-9OI])"
                    ).find(mrz)
                    val passportMrz: String? = passportMatch?.value
                    // A passport match is sent to DocumentLookup with RecognizerCallback kind 0,
                    // and a TripleCallback fallback carries the view model, text and full zone
                    // string.
                    if (passportMrz != null) {
                        val step = turnCounter + 71
                        stepCounter = step % 128
                        if (step % 2 != 0) {
                            throw NullPointerException()
                        }
                        if (passportMrz.length != 0) {
                            val step2 = stepCounter + 121
                            turnCounter = step2 % 128
                            if (step2 % 2 != 0) {
                                viewModel.getValues()
                                val callback = RecognizerCallback(viewModel, 0)
                                val fallback = TripleCallback(1, viewModel, text, mrz)
                                DocumentLookup.requestWithFallback(passportMrz, callback, fallback)
                                return null
                            }
                            viewModel.getValues()
                            val callback = RecognizerCallback(viewModel, 0)
                            val fallback = TripleCallback(1, viewModel, text, mrz)
                            DocumentLookup.requestWithFallback(passportMrz, callback, fallback)
                            throw NullPointerException()
                        }
                    }
                    // Without a passport match, the same zone string is tried against the ID-card
                    // pattern.
                    viewModel.processIdCard(text, mrz)
                    return null
                }
            } else {
                // Face branch: it uses the largest detected face and completes the scan only when
                // the face sits in the left part of the image and the zone text contains the
                // stored document number.
                val viewModel = args[0] as MrzRecognizerViewModel
                val text = args[1] as Text?
                val faces = args[2] as List<*>?
                val imageWidth = (args[3] as Number).toInt()
                // A null or empty face list skips all checks and returns null.
                if (faces != null && !faces.isEmpty()) {
                    // Pick the face with the largest bounding box
                    val iterator = faces.iterator()
                    var largest: Any?
                    if (!iterator.hasNext()) {
                        largest = null
                    } else {
                        largest = iterator.next()
                        if (iterator.hasNext()) {
                            val firstFace = largest as Face
                            // Area is box height times width. A later face replaces the current
                            // one only if strictly larger, so ties keep the earlier face. For
                            // example, 100×120 = 12000 loses to 110×110 = 12100.
                            var largestArea = firstFace.boundingBox.height() * firstFace.boundingBox.width()
                            do {
                                val candidate = iterator.next() as Face
                                val area = candidate.boundingBox.height() * candidate.boundingBox.width()
                                if (largestArea < area) {
                                    val step = stepCounter + 89
                                    turnCounter = step % 128
                                    if (step % 2 == 0) {
                                        throw NullPointerException()
                                    }
                                    largest = candidate
                                    largestArea = area
                                }
                            } while (iterator.hasNext())
                        }
                    }
                    val face = largest as Face?
                    if (face == null) {
                        stepCounter = (turnCounter + 39) % 128
                        return null
                    }
                    val faceBox = face.boundingBox
                    // The face centre must lie left of 40 percent of the image width. With width
                    // 1000, centerX must be below 400.
                    if (faceBox.centerX() < imageWidth * 0.4) {
                        turnCounter = (stepCounter + 57) % 128
                        val documentData = viewModel.documentData
                        if (documentData != null) {
                            // The whole text is normalized; this is null only when text is null,
                            // and then no comparison happens.
                            val mrz = normalizeMrz(text?.text)
                            if (mrz == null) {
                                val step = turnCounter + 81
                                stepCounter = step % 128
                                if (step % 2 != 0) {
                                    val trap = 24 / 0
                                    return null
                                }
                            } else if (documentData.country == "KAZ") {
                                turnCounter = (stepCounter + 43) % 128
                                val identificationNumber: String? = documentData.identificationNumber
                                if (identificationNumber != null) {
                                    val number = if (identificationNumber.length == 0) null else identificationNumber
                                    if (number != null && mrz.contains(number)) {
                                        val scanScreen = viewModel.scanSession
                                        if (scanScreen != null) {
                                            scanScreen.completeScan(documentData)
                                            return null
                                        }
                                    }
                                }
                            } else {
                                // For any other country, the document number must appear in the
                                // zone; an empty number returns without completing.
                                val documentNumber: String = documentData.documentNumber
                                val number = if (documentNumber.length == 0) null else documentNumber
                                if (number == null) {
                                    turnCounter = (stepCounter + 91) % 128
                                    return null
                                }
                                if (mrz.contains(number)) {
                                    stepCounter = (turnCounter + 37) % 128
                                    val scanScreen = viewModel.scanSession
                                    if (scanScreen != null) {
                                        scanScreen.completeScan(documentData)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun normalizeMrz(mrz: String?): String? {
            if (mrz == null) {
                return null
            }

            val text = mrz.replace("\n", "")
            stepCounter = (turnCounter + 19) % 128
            val normalized = text
                .replace(" ", "").also { turnCounter = (stepCounter + 103) % 128 }
                .replace("«", "<")
                .replace("e", "<").also { stepCounter = (turnCounter + 69) % 128 }
                .replace("€", "<")
                .uppercase()

            return normalized
        }

        // Lines whose box overlaps the given line's top or bottom edge vertically
        @JvmStatic
        fun collectSameRowLines(lines: ArrayList<Text.Line>, line: Text.Line): ArrayList<Text.Line> {
            // A candidate joins the row when the given line's bottom lies between the candidate's
            // middle and bottom, or its top lies between the candidate's top and middle. Lines
            // without a box are skipped, the given line matches itself, and input order is kept.
            val sameRow = ArrayList<Text.Line>()
            for (candidate in lines) {
                val candidateBox = candidate.boundingBox
                if (candidateBox == null) {
                    val step = stepCounter + 7
                    turnCounter = step % 128
                    if (step % 2 == 0) {
                        throw NullPointerException()
                    }
                    continue
                }
                val lineBox = line.boundingBox ?: continue
                // Integer division: a box from top 100 to bottom 141 (height 41) has its middle at
                // 120.
                val middle = candidateBox.height() / 2 + candidateBox.top
                val bottom = candidateBox.bottom
                val lineBottom = lineBox.bottom
                // Example: a candidate from 100 to 140 has its middle at 120, so a line bottom of
                // 130 satisfies 120 ≤ 130 ≤ 140.
                val bottomInside = middle <= lineBottom && lineBottom <= bottom
                var topInside = true
                // The same middle measured from the bottom; it differs from the value above only
                // through rounding on odd heights.
                val upperMiddle = bottom - candidateBox.height() / 2
                val lineTop = lineBox.top
                // A given line starting above the candidate's top can only match through the
                // bottom test.
                if (candidateBox.top <= lineTop) {
                    var step = stepCounter
                    val turn = step + 25
                    turnCounter = turn % 128
                    if (turn % 2 == 0) {
                        val trap = 22 / 0
                        if (lineTop > upperMiddle) {
                            topInside = false
                        } else {
                            step += 37
                            turnCounter = step % 128
                        }
                    } else if (lineTop > upperMiddle) {
                        topInside = false
                    } else {
                        step += 37
                        turnCounter = step % 128
                    }
                } else {
                    topInside = false
                }
                // A candidate failing both edge tests lies in another row and is left out.
                if (!bottomInside && !topInside) {
                    continue
                }
                sameRow.add(candidate)
            }
            return sameRow
        }
    }

    /**
     * Returns the finished flag as stored.
     */
    fun isFinished(): Boolean {
        val step0 = stepCounter
        val finished: Boolean = this.finished
        val step = step0 + 39
        turnCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return finished
    }

    /**
     * Returns the current camera side, which onDocumentFound reads to decide whether to switch.
     */
    fun getState(): CameraSide {
        val step = stepCounter + 125
        var turn = step % 128
        turnCounter = turn
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        val state: CameraSide = this.state
        turn += 125
        stepCounter = turn % 128
        if (turn % 2 != 0) {
            val trap = 93 / 0
        }
        return state
    }

    /**
     * Stores the camera side; onDocumentFound sets Front here before scheduling the camera
     * restart.
     */
    fun setState(value: CameraSide) {
        val step = stepCounter + 117
        turnCounter = step % 128
        if (step % 2 == 0) {
            this.state = value
            throw NullPointerException()
        }
        this.state = value
        val step2 = stepCounter + 5
        turnCounter = step2 % 128
        if (step2 % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Must be called before onDocumentFound or sendDocument for them to reach a screen.
     */
    fun setScanSession(value: ScanCameraScreen) {
        val step = turnCounter + 119
        stepCounter = step % 128
        if (step % 2 != 0) {
            this.scanSession = value
            throw NullPointerException()
        }
        this.scanSession = value
    }

    /**
     * Reading the lazy value creates the DocumentLookup on first use; later calls return the same
     * instance.
     */
    fun getValues(): DocumentLookup {
        stepCounter = (turnCounter + 111) % 128
        val value = this.valuesLazy.value as DocumentLookup
        val step = turnCounter + 69
        stepCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * Stores the ready flag; onDocumentFound calls this with true when it switches to the front
     * camera.
     */
    fun setReady(value: Boolean) {
        var turn = turnCounter
        val step = turn + 57
        stepCounter = step % 128
        val parity = step % 2
        this.ready = value
        if (parity != 0) {
            val trap = 41 / 0
        }
        turn += 29
        stepCounter = turn % 128
    }

    /**
     * Completes the scan on the attached screen with the given data; it returns without effect
     * when none is attached.
     */
    fun sendDocument(documentData: FlowConfig) {
        var turn = turnCounter
        val step = turn + 3
        stepCounter = step % 128
        val scanScreen: ScanCameraScreen?
        if (step % 2 != 0) {
            scanScreen = this.scanSession
            val trap = 70 / 0
            if (scanScreen == null) {
                return
            }
        } else {
            scanScreen = this.scanSession
            if (scanScreen == null) {
                return
            }
        }
        turn += 37
        stepCounter = turn % 128
        if (turn % 2 != 0) {
            scanScreen.completeScan(documentData)
            throw NullPointerException()
        }
        scanScreen.completeScan(documentData)
    }

    /**
     * Passport path. The first row comes from the row of the first '<' line, and the second row is
     * searched in the string dispatch returns for (text, true). Only when both match is the
     * 88-character joined zone sent with RecognizerCallback kind 2.
     */
    fun processText(text: Text?) {
        if (text != null) {
            val args = arrayOf<Any?>(text, true)
            val stamp1 = ArgStamp.next()
            val stamp2 = ArgStamp.next()
            val stamp3 = ArgStamp.next()
            val fullText = dispatch(-2047492982, stamp1, ArgStamp.next(), 2047492987, stamp3, stamp2, args)
            val lines = ArrayList<Text.Line>()
            for (block in text.textBlocks) {
                lines.addAll(block.lines)
            }

            // No line containing '<' means there is no zone to assemble, so nothing is requested.
            val line = lines.firstOrNull { it.text.contains("<") } ?: return
            val rowText = normalizeMrz(collectSameRowLines(lines, line).joinToString(transform = LineTransform(15)))
            val firstRow = rowText ?: ""

            // First passport row: 'P' plus one character, a three-letter country and 39 name
            // characters, 44 in all.
            val firstMatch = Regex("(P[A-Z0-9<])([A-Z]{3})([A-Z0-9<]{39})").find(firstRow)
            val firstLine: String?
            if (firstMatch != null) {
                firstLine = firstMatch.value
                stepCounter = (turnCounter + 47) % 128
            } else {
                firstLine = null
            }

            // The second row is searched across the whole dispatch result rather than the anchored
            // row, so its position in the text does not matter.
            val secondMatch = Regex(
                "([A-Z0-9<]{9})([0-9OI])([A-Z]{3})([0-9]{6})([0-9OIKEC<])([M|F|X|<])([0-9KEC<]{6})([0-9KEC<])([A-Z0-9K<]{14})([0-9<])([0-9OI])"
            ).find(fullText!!)
            val secondLine: String?
            if (secondMatch != null) {
                secondLine = secondMatch.value
            } else {
                turnCounter = (stepCounter + 95) % 128
                secondLine = null
            }

            // A lookup needs both rows; a missing or empty row ends quietly with no request and no
            // callback.
            if (firstLine != null && firstLine.length != 0) {
                val step = stepCounter + 73
                turnCounter = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                if (secondLine != null && secondLine.length != 0) {
                    DocumentLookup.request(getValues(), firstLine + secondLine, RecognizerCallback(this, 2))
                    return
                }
                return
            }
            return
        }
    }

    /**
     * ID-card zone of three 30-character rows: 2+3+25, then 6+1+1+6+1+3+11+1, then 30. A match is
     * requested with RecognizerCallback kind 1 and a PairCallback fallback holding this view model
     * and the text.
     */
    fun processIdCard(text: Text?, mrz: String) {
        val match = Regex(
            "([A|C|I][A-Z0-9<])([A-Z]{3})([A-Z0-9<]{25})([0-9]{6})([0-9OI])([M|F|X|<])([0-9K<]{6})([0-9OI])([A-Z]{3})([A-Z0-9<]{11})([0-9OI])([A-Z0-9<]{30})"
        ).find(mrz)
        val idCardMrz: String?
        if (match != null) {
            val step = turnCounter + 57
            stepCounter = step % 128
            if (step % 2 != 0) {
                match.value
                throw NullPointerException()
            }
            idCardMrz = match.value
        } else {
            idCardMrz = null
        }
        if (idCardMrz != null) {
            stepCounter = (turnCounter + 73) % 128
            if (idCardMrz.length != 0) {
                val step = turnCounter + 57
                stepCounter = step % 128
                if (step % 2 == 0) {
                    getValues()
                    val callback = RecognizerCallback(this, 1)
                    val fallback = PairCallback(8, this, text)
                    DocumentLookup.requestWithFallback(idCardMrz, callback, fallback)
                    return
                }
                getValues()
                val callback = RecognizerCallback(this, 1)
                val fallback = PairCallback(8, this, text)
                DocumentLookup.requestWithFallback(idCardMrz, callback, fallback)
                throw NullPointerException()
            }
        }
        // Reached when the zone has no ID-card match, so the same text is retried as a passport.
        processText(text)
    }

    // Caches the process uid and reloads it periodically
    object UidProvider {
        @JvmField
        var counter: Int = 0
        @JvmField
        var cachedUid: Int = 0

        /**
         * Reloads from Process.myUid when the call count is a multiple of 5600649, which includes
         * the first call at count 0, and otherwise returns the cache. After Int overflow the count
         * turns negative, but Kotlin's % keeps the dividend's sign, so multiples still give 0.
         */
        @JvmStatic
        fun getUid(): Int {
            val counter1 = counter
            val remainder = counter1 % 5600649
            counter = counter1 + 1

            if (remainder != 0) {
                return cachedUid
            }

            cachedUid = android.os.Process.myUid()
            return cachedUid
        }
    }
}
