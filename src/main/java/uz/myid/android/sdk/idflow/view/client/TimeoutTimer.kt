/*
 * Counts down 20000 ms in 1000 ms ticks and, when finished, hands the controller to
 * IdFlowController.dispatch and then notifies the controller's current screen through
 * onTimerFinished and onTimeoutReached. The companion object keeps byte and char tables and three
 * decoders that rebuild strings from them. Its init block fills the tables before any decoder can
 * read them. runEnvironmentCheck uses decodeChars for method names, class names, file paths and
 * expected file lines, calls the resolved methods reflectively, reads the first lines of files and
 * folds every outcome into a four-slot array. The public counters flowState, flowStateMirror,
 * tickState and tickStateMirror are shared by the timer callbacks, decodeChars and
 * runEnvironmentCheck, and the parity of their sums picks between branches.
 */
package uz.myid.android.sdk.idflow.view.client

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.CountDownTimer
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import guard.DispatchKey
import guard.OpaqueInt

import runtime.protect.reflect.LoopState
import runtime.protect.reflect.cache.MethodCache

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method

import uz.myid.android.sdk.idflow.view.IdFlowScreen
import uz.myid.android.sdk.mvp.contract.IdFlowViewContract

/*
	Countdown of 20 seconds with one-second ticks; when it finishes it
	notifies the controller and the controller's view.
*/
class TimeoutTimer(private val controller: IdFlowController) : CountDownTimer(20000L, 1000L)
{
	/**
	 * Runs once the 20000 ms have elapsed. Wraps the controller in a one-element array and passes
	 * it to IdFlowController.dispatch. Then it asks viewOf for the controller's view twice,
	 * calling onTimerFinished on the first result and onTimeoutReached on the second. Each view is
	 * cast to IdFlowScreen, so a contract implemented by another class throws ClassCastException,
	 * and a null result skips that notification. Between the steps, tickStateMirror is set from
	 * tickState plus 3, 19 and 13. An even sum at any of these points throws NullPointerException,
	 * after the callback where one is made.
	 */
	override fun onFinish()
	{
		val args = arrayOfNulls<Any>(1)
		val owner = controller
		args[0] = owner
		val firstKey = DispatchKey.value()
		val secondKey = DispatchKey.value()
		val thirdKey = DispatchKey.value()
		// thirdKey is passed before secondKey, and the leading DispatchKey.value() is fetched at
		// the call itself, after the three stored keys.
		IdFlowController.dispatch(DispatchKey.value(), firstKey, 1157955385, -1157955382, thirdKey, secondKey, args)
		val view: IdFlowViewContract? = IdFlowController.viewOf(owner)
		if (view != null)
		{
			// Worked case: tickState 0 gives step 3, which is odd, so tickStateMirror becomes 3
			// and onTimerFinished is called once before falling through. tickState 1 gives 4,
			// which is even, and the branch throws right after the callback.
			val step = tickState + 3
			tickStateMirror = step % 128
			if (step % 2 == 0)
			{
				(view as IdFlowScreen).onTimerFinished()
				throw NullPointerException()
			}
			(view as IdFlowScreen).onTimerFinished()
		}
		// Looked up again instead of reusing view, so the screen notified here is whatever viewOf
		// returns after onTimerFinished has run.
		val secondView: IdFlowViewContract? = IdFlowController.viewOf(owner)
		if (secondView != null)
		{
			val step = tickState + 19
			tickStateMirror = step % 128
			if (step % 2 == 0)
			{
				(secondView as IdFlowScreen).onTimeoutReached()
				throw NullPointerException()
			}
			(secondView as IdFlowScreen).onTimeoutReached()
			// Third parity check, using tickState + 13. With tickState 0 the sum 13 is odd and
			// onFinish returns normally.
			val nextStep = tickState + 13
			tickStateMirror = nextStep % 128
			if (nextStep % 2 == 0)
			{
				throw NullPointerException()
			}
		}
	}

	/**
	 * Called every 1000 ms and ignores the remaining time. It only sets tickStateMirror to
	 * (tickState + 49) % 128. For example, tickState 0 gives 49, which is odd, so it returns; an
	 * even sum throws ArithmeticException from the tick.
	 */
	override fun onTick(millisUntilFinished: Long)
	{
		val step = tickState + 49
		tickStateMirror = step % 128
		if (step % 2 == 0)
		{
			throw ArithmeticException("/ by zero")
		}
	}

	companion object
	{
		// Source bytes for decodeBytes, assigned by initDecodeTable during init.
		@JvmField
		var decodeTable: ByteArray? = null

		// Source bytes for the method name that runEnvironmentCheck builds inline. The byte at
		// index 4 sets both that name's length and its starting value.
		@JvmField
		var methodNameTable: ByteArray? = null

		// Source bytes for decodeString, assigned by initStringTable during init.
		@JvmField
		var stringTable: ByteArray? = null

		// Counters whose parity selects between equivalent branches.
		@JvmField
		var flowState = 0

		// Written by decodeChars on entry as (flowState + 5) % 128 and read back there to pick its
		// branch.
		@JvmField
		var flowStateMirror = 0

		// onFinish and onTick only read it. runEnvironmentCheck rewrites it from tickStateMirror
		// plus a constant modulo 128, so it stays in 0..127 while the inputs stay non-negative.
		@JvmField
		var tickState = 0

		// onFinish and onTick write it from tickState. runEnvironmentCheck adds constants such as
		// 51 and 89 to it and uses the parity of the sum to choose a branch.
		@JvmField
		var tickStateMirror = 0

		// Encoded characters that decodeChars reads at offset + position, or at offset % position,
		// depending on parity.
		@JvmField
		val charTable: CharArray

		// Passed unchanged as the third argument of every mix call in decodeChars.
		@JvmField
		val charKey: Long

		// Order matters: the three table initialisers run before any decoder can be called, and
		// the counters start at 0 with their mirrors at 1. charTable and charKey are vals, so this
		// is their only assignment.
		init
		{
			initStringTable()
			flowState = 0
			flowStateMirror = 1
			initMethodNameTable()
			initDecodeTable()
			tickState = 0
			tickStateMirror = 1
			charTable = charArrayOf()
			charKey = 2941184399051893035L
		}

		// Decodes a string from stringTable.
		@JvmStatic
		fun decodeString(lengthKey: Byte, seedKey: Int, offsetKey: Int): String
		{
			// The output length is 1 - 4 * lengthKey, so lengthKey must be 0 or negative. With 0
			// there is one byte, and the loop returns on its first pass without reading the table.
			// With -1 there are five bytes, read from stringTable at offsetKey * 4 + 4 through +
			// 7. A positive lengthKey makes the size negative, and ByteArray throws
			// NegativeArraySizeException.
			val scaledLength = lengthKey * 4
			var current = 98 - seedKey * 2
			var offset = offsetKey * 4 + 4
			val bytes = ByteArray(1 - scaledLength)
			val last = 0 - scaledLength
			val table = stringTable
			var index = 0
			// With no table, the start value is mirrored against last and the offset moves one
			// ahead. Every read after the first byte still dereferences the table, so only the
			// one-byte case completes without it.
			if (table == null)
			{
				offset++
				current = -current + last
			}
			while (true)
			{
				bytes[index] = current.toByte()
				if (index == last)
				{
					// Each byte is read as unsigned 0..255 and mapped to the char with that code,
					// so negative bytes become codes 128..255.
					return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
				}
				index++
				val delta = table!![offset]
				offset++
				current = -delta + current
			}
		}

		// Decodes a string from charTable through reflectively resolved helpers and stores it in out[0].
		@JvmStatic
		fun decodeChars(seed: Char, length: Int, offset: Int, out: Array<Any?>)
		{
			// Makes two passes over positions 0 until length. The first pass turns each encoded
			// char into a Long through two reflected calls. The second narrows those Longs to
			// chars and writes the String to out[0]. Progress lives in state.index, which only the
			// reflected call receiving state twice changes, so both loops depend on that call to
			// move forward.
			val state = LoopState()
			val decoded = LongArray(length)
			state.index = 0
			// Worked case: flowState 0 gives mirror 5 and a step of 102 below, which is even.
			// Because % 128 keeps parity and nothing in this file makes flowState odd, the offset
			// + position branch is taken on every pass.
			flowStateMirror = (flowState + 5) % 128
			// Holds the Throwable from a failed reflected call. Each catch stores it and leaves
			// the loops, and the code after the outer loop rethrows it.
			lateinit var failure: Throwable
			while (true)
			{
				val position = state.index
				// All values are computed at this point; the second pass resets state.index and
				// walks from 0 again.
				if (position >= length)
				{
					val chars = CharArray(length)
					state.index = 0
					while (true)
					{
						val current = state.index
						if (current >= length)
						{
							val text = String(chars)
							// With flowState even, as traced above, this sum is odd and the text
							// is stored in out[0]. An even sum throws before the write.
							val step = flowState + 103
							flowStateMirror = step % 128
							if (step % 2 == 0)
							{
								throw NullPointerException()
							}
							out[0] = text
							return
						}
						// Keeps only the low 16 bits of the Long as the char code.
						chars[current] = decoded[current].toInt().toChar()
						try
						{
							val incrementArgs = arrayOfNulls<Any>(2)
							incrementArgs[1] = state
							incrementArgs[0] = state
							// MethodCache.cached returns null until the method is resolved. In
							// that case the lookup arguments are built from platform calls and
							// passed with two Object parameter types. The method is invoked with a
							// null receiver, so it has to be static.
							var incrementMethod = MethodCache.cached(-867986992)
							if (incrementMethod == null)
							{
								val maxVolume = AudioTrack.getMaxVolume()
								val nameChar = (35503 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
								val nameOffset = 189 - (ViewConfiguration.getEdgeSlop() shr 16)
								val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
								incrementMethod = MethodCache.resolve(nameChar, nameOffset,
									38 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
									1463649163, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java))
							}
							(incrementMethod as Method).invoke(null, *incrementArgs)
						}
						catch (t: Throwable)
						{
							failure = t
							break
						}
					}
					// Reached only after the inner loop broke on a failure, so control goes on to
					// the rethrow below.
					break
				}
				// The parity of the step picks how charTable is indexed. Both branches then
				// perform the same code, mix and increment calls.
				val step = flowStateMirror + 97
				flowState = step % 128
				val parity = step % 2
				val longType = java.lang.Long.TYPE
				val key = charKey
				val table = charTable
				val intType = Integer.TYPE
				if (parity != 0)
				{
					val encoded = table[offset % position]
					var value = 0L
					try
					{
						val codeArgs = arrayOf<Any?>(encoded.code)
						var codeMethod = MethodCache.cached(-1489919503)
						if (codeMethod == null)
						{
							codeMethod = MethodCache.resolve((TextUtils.indexOf("", '0', 0, 0) + 58285).toChar(),
								61 - KeyEvent.keyCodeFromString(""),
								32 - (ViewConfiguration.getScrollDefaultDelay() shr 16), 1011856298, false, "",
								arrayOf<Class<*>>(intType))
						}
						// The first reflected call maps the char code to a Long. The second
						// combines it with the position, charKey and the seed's char code, passed
						// as three Longs and an Int in that order.
						val code = (codeMethod as Method).invoke(null, *codeArgs) as Long
						val mixArgs = arrayOfNulls<Any>(4)
						mixArgs[3] = seed.code
						mixArgs[2] = key
						mixArgs[1] = position.toLong()
						mixArgs[0] = code
						var mixMethod = MethodCache.cached(-1636950553)
						if (mixMethod == null)
						{
							val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
							val nameChar = ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 21396).toChar()
							val nameOffset = 779 - TextUtils.getOffsetBefore("", 0)
							val nameLength = 42 - (ViewConfiguration.getEdgeSlop() shr 16)
							val zero: Byte = 0
							val zeroCopy: Byte = zero
							mixMethod = MethodCache.resolve(nameChar, nameOffset, nameLength, 84938684, false,
								decodeString(zero, zeroCopy.toInt(), zeroCopy.toInt()),
								arrayOf<Class<*>>(longType, longType, longType, intType))
						}
						value = (mixMethod as Method).invoke(null, *mixArgs) as Long
					}
					catch (t: Throwable)
					{
						failure = t
						break
					}
					decoded[position] = value
					try
					{
						val incrementArgs = arrayOfNulls<Any>(2)
						incrementArgs[1] = state
						incrementArgs[0] = state
						var incrementMethod = MethodCache.cached(-867986992)
						if (incrementMethod == null)
						{
							incrementMethod = MethodCache.resolve((Color.green(0) + 35502).toChar(), Color.blue(0) + 189,
								((android.os.Process.getThreadPriority(0) + 20) shr 6) + 38, 1463649163, false, "",
								arrayOf<Class<*>>(Any::class.java, Any::class.java))
						}
						(incrementMethod as Method).invoke(null, *incrementArgs)
						// On success the loop moves to the next position. A failure in the
						// increment call falls through to the shared break and then to the
						// rethrow.
						continue
					}
					catch (t: Throwable)
					{
						failure = t
					}
				}
				else
				{
					// The even branch, which is the one taken from the initial counters, reads
					// charTable at offset + position.
					val encoded = table[offset + position]
					var value = 0L
					try
					{
						val codeArgs = arrayOf<Any?>(encoded.code)
						var codeMethod = MethodCache.cached(-1489919503)
						if (codeMethod == null)
						{
							codeMethod = MethodCache.resolve((58284 - View.resolveSize(0, 0)).toChar(),
								61 - TextUtils.indexOf("", "", 0), 31 - TextUtils.indexOf("", '0', 0), 1011856298,
								false, "", arrayOf<Class<*>>(intType))
						}
						val code = (codeMethod as Method).invoke(null, *codeArgs) as Long
						val mixArgs = arrayOfNulls<Any>(4)
						mixArgs[3] = seed.code
						mixArgs[2] = key
						mixArgs[1] = position.toLong()
						mixArgs[0] = code
						var mixMethod = MethodCache.cached(-1636950553)
						if (mixMethod == null)
						{
							val nameChar = (21395 - TextUtils.indexOf("", '0')).toChar()
							val minVolume = AudioTrack.getMinVolume()
							val nameOffset = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 779
							val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
							val nameLength = 43 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)
							val zero: Byte = 0
							val zeroCopy: Byte = zero
							mixMethod = MethodCache.resolve(nameChar, nameOffset, nameLength, 84938684, false,
								decodeString(zero, zeroCopy.toInt(), zeroCopy.toInt()),
								arrayOf<Class<*>>(longType, longType, longType, intType))
						}
						value = (mixMethod as Method).invoke(null, *mixArgs) as Long
					}
					catch (t: Throwable)
					{
						failure = t
						break
					}
					decoded[position] = value
					try
					{
						val incrementArgs = arrayOfNulls<Any>(2)
						incrementArgs[1] = state
						incrementArgs[0] = state
						var incrementMethod = MethodCache.cached(-867986992)
						if (incrementMethod == null)
						{
							incrementMethod = MethodCache.resolve((ExpandableListView.getPackedPositionChild(0L)
								+ 35503).toChar(), (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 189,
								38 - (ViewConfiguration.getLongPressTimeout() shr 16), 1463649163, false, "",
								arrayOf<Class<*>>(Any::class.java, Any::class.java))
						}
						(incrementMethod as Method).invoke(null, *incrementArgs)
						continue
					}
					catch (t: Throwable)
					{
						failure = t
					}
				}
				break
			}
			// Reflection wraps errors thrown inside the invoked method in
			// InvocationTargetException. The cause is rethrown when present, and the Throwable
			// itself otherwise.
			val cause = failure.cause
			if (cause != null)
			{
				throw cause
			}
			throw failure
		}

		// Decodes a string from decodeTable and stores it in out[0].
		@JvmStatic
		fun decodeBytes(lengthKey: Int, seedKey: Int, offsetKey: Short, out: Array<Any?>)
		{
			// Builds 37 * lengthKey + 2 bytes. With lengthKey 0 and offsetKey 0 there are two
			// bytes: the first is the start value, and the second uses decodeTable at index 42,
			// because the offset starts at 41 and moves one ahead before each read.
			val scaledLength = lengthKey * 37
			var current = seedKey * 16 + 101
			var offset = 41 - offsetKey * 38
			val bytes = ByteArray(scaledLength + 2)
			val last = scaledLength + 1
			val table = decodeTable
			var index = 0
			// Without a table only the start value is adjusted; the loop still reads decodeTable
			// for every byte after the first.
			if (table == null)
			{
				current = last + -current - 3
			}
			while (true)
			{
				bytes[index] = current.toByte()
				if (index == last)
				{
					// Bytes map to chars as unsigned values, as in decodeString. The result goes
					// to out[0] instead of being returned, matching decodeChars.
					out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
					return
				}
				offset++
				val delta = table!![offset]
				index++
				current = current + -delta - 3
			}
		}

		// Called from the companion init; assigns the table that decodeBytes reads.
		@JvmStatic
		fun initDecodeTable()
		{
			decodeTable = byteArrayOf()
		}

		// Called from the companion init; assigns the table that runEnvironmentCheck reads for the
		// clock method name.
		@JvmStatic
		fun initMethodNameTable()
		{
			methodNameTable = byteArrayOf()
		}

		// Called from the companion init; assigns the table that decodeString reads.
		@JvmStatic
		fun initStringTable()
		{
			stringTable = byteArrayOf()
		}

		/*
			Runs the reflective and file based device checks and packs their outcome:
			[0] int[] hash of seed, [1] String[] line read from the first file or null,
			[2] int[] the given value, [3] int[] the mixed check flags.
		*/
		@JvmStatic
		fun runEnvironmentCheck(value: Int, seed: Int): Array<Any?>
		{
			// Result of the first stage, which depends on the two checks. It is value itself when
			// no check returns true, or when a true result meets an odd step. It is value xor 1
			// when a check returns true on an even step, and value xor 2 when decoding or a
			// reflected check throws. For example, value 4 gives 4, 5 or 6.
			var checkedMask = 0
			checked@ do
			{
				var keepBits = 0
				var flipBits = 0
				flip@ do
				{
					failed@ do
					{
						var notValue = 0
						val methodNames = arrayOfNulls<String>(2)
						var index = 0
						try
						{
							// These term chains only derive the seed, length and offset for two
							// decodeChars calls from platform results and OpaqueInt. Their outputs
							// are the two method names tried below.
							val minVolume = AudioTrack.getMinVolume()
							val volumeSign = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
							val term1 = volumeSign * 758
							val term2 = (term1 xor 0x381b.inv()) + ((term1 and 0x381b.inv()) shl 1)
							notValue = value.inv()
							val term3 = -(-(((volumeSign xor notValue) or (volumeSign and notValue)) * -757))
							val term4 = ((term2 or term3) shl 1) - (term2 xor term3)
							val term5 = 0x13.inv() or volumeSign
							val term6 = -(-(((term5 and value) or (term5 xor value)).inv() * 1514))
							val term7 = volumeSign.inv()
							val term8 = ((term7 and 0x13.inv()) or (term7 xor 0x13.inv())).inv() or
								((0x13.inv() xor notValue) or (0x13.inv() and notValue)).inv()
							val term9 = volumeSign or 0x13
							val term10 = ((term9 and value) or (term9 xor value)).inv()
							val mode = View.MeasureSpec.getMode(0).toChar()
							val absoluteGravity = Gravity.getAbsoluteGravity(0, 0)
							val out = arrayOfNulls<Any>(1)
							decodeChars(mode, (term4 and term6) + (term6 or term4) - (((term10 and term8) or (term8 xor term10)) * 757).inv() - 1, absoluteGravity, out)
							methodNames[0] = out[0] as String
							val uptimeMillis = SystemClock.uptimeMillis()
							val uptimeSign = if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1
							val opaque = OpaqueInt.value()
							val term11 = uptimeSign * -830 + 14144
							val notOpaque = opaque.inv()
							val term12 = uptimeSign or 0x11
							val term13 = -(-((((0x11.inv() xor notOpaque) or (0x11.inv() and notOpaque)).inv() or
								((term12 xor opaque) or (term12 and opaque)).inv()) * -831))
							val term14 = ((term11 or term13) shl 1) - (term13 xor term11)
							val term15 = 0x11.inv() or uptimeSign
							val term16 = ((term15 and opaque) or (term15 xor opaque)).inv() * -1662
							val term17 = (term14 xor term16) + ((term16 and term14) shl 1)
							val term18 = (uptimeSign.inv() or notOpaque).inv() or (uptimeSign or opaque).inv()
							val term19 = ((opaque xor 0x11) or (opaque and 0x11)).inv()
							val term20 = ((term18 and term19) or (term18 xor term19)) * 831
							val indexChar = TextUtils.indexOf("", "").toChar()
							val tidSign = -(android.os.Process.myTid() shr 22)
							val term21 = tidSign * 284
							val term22 = (term21 xor 0x14ed.inv()) + ((term21 and 0x14ed.inv()) shl 1)
							val notTid = tidSign.inv()
							val term23 = ((notTid xor 0x13) or (notTid and 0x13)).inv()
							val term24 = ((notTid xor value) or (notTid and value)).inv()
							val term25 = -(-(((term23 xor term24) or (term23 and term24)) * -283))
							val term26 = 0x13.inv() or notTid
							val out1 = arrayOfNulls<Any>(1)
							decodeChars(indexChar, (term17 and term20) + (term20 or term17),
								((term26 and value) or (term26 xor value)).inv() * 283
									+ (((tidSign and 0x13.inv()) or (0x13.inv() xor tidSign)).inv() * 283 + ((term22 xor term25) + ((term22 and term25) shl 1))),
								out1)
							methodNames[1] = out1[0] as String
							index = 0
						}
						catch (e: Exception)
						{
							// Any Exception while decoding the names skips both checks and leads
							// to value xor 2.
							break@failed
						}
						while (true)
						{
							// index walks 0 and 1. Each pass decodes a class name, loads it with
							// Class.forName and calls the named public no-argument method, whose
							// Boolean result is that check's outcome.
							if (index < 2)
							{
								tickState = (tickStateMirror + 123) % 128
								var found = false
								try
								{
									val methodName = methodNames[index]
									val resolvedSize = View.resolveSize(0, 0)
									val notSize = resolvedSize.inv()
									val term1 = notSize or notValue
									val term2 = ((term1 and 0x10) or (term1 xor 0x10)).inv()
									val term3 = ((resolvedSize xor 0x10) or (resolvedSize and 0x10) or value).inv()
									val term4 = (notSize xor 0x10) or (notSize and 0x10)
									val term5 = ((term4 and value) or (term4 xor value)).inv() * -604
										+ (((term2 and term3) or (term2 xor term3)) * -302 + (resolvedSize * 303 - 4816))
									val term6 = ((resolvedSize and 0x10.inv()) or (0x10.inv() xor resolvedSize)).inv()
									val term7 = ((value xor 0x10) or (value and 0x10)).inv()
									val term8 = -(-(((term6 and term7) or (term6 xor term7)) * 302))
									val length = (term5 and term8) + (term8 or term5)
									val sizeChar = View.MeasureSpec.getSize(0).toChar()
									val doubleTap = ViewConfiguration.getDoubleTapTimeout() shr 16
									val opaque = OpaqueInt.value()
									val term9 = doubleTap * 371
									val notOpaque = opaque.inv()
									val term10 = ((0x25.inv() xor notOpaque) or (0x25.inv() and notOpaque)).inv()
									val notTap = doubleTap.inv()
									val term11 = (notTap or opaque).inv()
									val term12 = ((term9 or 0x359f) shl 1) - (term9 xor 0x359f) - (((term10 xor term11) or (term11 and term10)) * -370).inv() - 1
									val term13 = ((notTap xor notOpaque) or (notTap and notOpaque)).inv()
									val term14 = ((0x25.inv() xor opaque) or (0x25.inv() and opaque)).inv()
									val term15 = ((doubleTap xor 0x25) or (doubleTap and 0x25)).inv()
									val term16 = ((term13 and term14) or (term13 xor term14) or term15) * -370
									val term17 = (term12 xor term16) + ((term16 and term12) shl 1)
									val term18 = -(-(term15 * 370))
									val out = arrayOfNulls<Any>(1)
									decodeChars(sizeChar, length, ((term17 or term18) shl 1) - (term18 xor term17), out)
									val checkClass = Class.forName(out[0] as String)
									// The Class object is passed as receiver, which reflection
									// ignores for a static method. The result is cast to Boolean,
									// so a null return throws and is caught below.
									found = checkClass.getMethod(methodName).invoke(checkClass) as Boolean
								}
								catch (e: Exception)
								{
									// A thrown check leaves the while loop and, by running off the
									// end of the failed block, produces value xor 2.
									break
								}
								if (!found)
								{
									// Adds 1 without a plus sign: (a xor b) + ((a and b) shl 1)
									// equals a + b, so index 0 becomes 0 + 41 - 40 = 1.
									index = (index xor 0x29) + ((index and 0x29) shl 1) - 40
									continue
								}
								val mirror = tickStateMirror
								// (a and b) + (a or b) also equals a + b, so step is
								// tickStateMirror + 51. It is even exactly when tickStateMirror is
								// odd; for example, 1 gives 52.
								val step = (mirror and 0x33) + (mirror or 0x33)
								tickState = step % 128
								if (step % 2 == 0)
								{
									// Clears bit 0 and sets it to the inverted bit 0, which gives
									// value xor 1; for example, 6 becomes 7.
									keepBits = value and 1.inv()
									flipBits = notValue and 1
									break@flip
								}
							}
							else
							{
								val state = tickState
								// Both checks returned false: tickStateMirror moves to tickState +
								// 101 modulo 128, and checkedMask stays equal to value.
								tickStateMirror = (((state or 0x65) shl 1) - (state xor 0x65)) % 128
							}
							checkedMask = value
							break@checked
						}
					} while (false)
					// Reached from either failure path; gives value xor 2, so 5 becomes 7.
					keepBits = value and 2.inv()
					flipBits = value.inv() and 2
				} while (false)
				checkedMask = keepBits or flipBits
			} while (false)

			// inverted is set to value.inv() inside the try. A failure there rethrows, so every
			// later stage sees it set.
			var inverted = 0
			var mixedMask = 0
			try
			{
				// The clock method name is rebuilt inline from methodNameTable. Each byte after
				// the first adds the next table byte minus 52 to the running value. The method is
				// resolved with no parameter types and invoked with a null receiver.
				var clockMethod = MethodCache.cached(622256167)
				if (clockMethod == null)
				{
					val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
					val nameChar = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
					val nameOffset = AndroidCharacter.getMirror('0').code + 2688
					val nameLength = 26 - ImageFormat.getBitsPerPixel(0)
					val table = methodNameTable
					val first = table!![4]
					val firstCopy = first
					val size = 2 - firstCopy * 4
					var current = 101 - first * 2
					var offset = (firstCopy - 1).toByte() + 4
					val bytes = ByteArray(size)
					var pos = 0
					if (table == null)
					{
						current = offset + current - 52
					}
					while (true)
					{
						bytes[pos] = current.toByte()
						if (++pos == size)
						{
							clockMethod = MethodCache.resolve(nameChar, nameOffset, nameLength, -1100418436, false,
								String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() }),
								arrayOf<Class<*>>())
							break
						}
						offset++
						current = current + table[offset] - 52
					}
				}
				// The hash mixes the returned Long with value through fixed constants. Below, only
				// whether picked equals 1 changes the outcome.
				val clock = (clockMethod as Method).invoke(null) as Long
				val base = 377460037L
				val negativeFactor = -245L
				val allBits = -1L
				val notClock = clock xor allBits
				val wide = value.toLong()
				val mixed = (notClock or wide) xor allBits
				val hash = 245 * (base or mixed) +
					(negativeFactor * mixed + (((((wide xor allBits) or notClock) xor allBits) or ((notClock or base) xor allBits)) * negativeFactor + (246 * clock + -244 * base))) +
					1419359186
				inverted = value.inv()
				val highMask = (0xf3517da1.toInt() or inverted).inv()
				val picked = ((hash shr 32).toInt() and
					((0xf9ffdfae.toInt() or value).inv() * 566 + (((0xf17fdfae.toInt() or value).inv() or 0x8800000) * -566 + 548033962))) or
					(hash.toInt() and
						((highMask or 0x48fbd34b) * 712 +
							((((0xfbfbffeb.toInt() or inverted).inv() or (0xf7557db5.toInt() or value).inv()) * -712 + ((0x4040014 or highMask) * -712 - 213084371)))))
				// (p or 1) and (p and 1).inv() equals p xor 1, and (x or -x) shr 31 is -1 for any
				// nonzero x and 0 for zero. So oddSign is 0 only when picked is 1.
				val oddBit = (picked or 1) and (picked and 1).inv()
				val negOdd = -oddBit
				val oddSign = ((oddBit and negOdd) or (oddBit xor negOdd)) shr 31
				// When oddSign is 0, the candidate is value xor 0xa, which flips bits 1 and 3;
				// otherwise the candidate is value itself.
				val flipped = ((value and 0xa.inv()) or (inverted and 0xa)) and oddSign.inv()
				val kept = oddSign and value
				val diff = (checkedMask.inv() and value) or (checkedMask and inverted)
				val negDiff = -diff
				// The same sign test is applied to checkedMask xor value. If the first stage
				// changed value, mixedMask takes checkedMask; if it did not, mixedMask takes the
				// candidate. For example, value 4, checkedMask 4 and picked 1 give 4 xor 10 = 14.
				val diffSign = ((diff and negDiff) or (diff xor negDiff)) shr 31
				val chosen = ((kept and flipped) or (flipped xor kept)) and diffSign.inv()
				val fallback = checkedMask and diffSign
				mixedMask = (chosen xor fallback) or (fallback and chosen)
			}
			catch (e: Throwable)
			{
				// Reflective failures arrive wrapped, so the underlying cause is rethrown and no
				// result is returned when this stage fails.
				val cause = e.cause
				if (cause != null)
				{
					throw cause
				}
				throw e
			}

			// Ends non-null only when three things hold: the file opens, its first line differs
			// from the decoded expected text, and tickStateMirror + 89 is even. A missing or
			// unreadable file, any Exception, or a matching line all reset it to null at the end
			// of the block.
			var firstLine: String? = null
			firstFile@ do
			{
				unread@ do
				{
					firstFailed@ do
					{
						lateinit var reader: Reader
						lateinit var bufferedReader: BufferedReader
						mismatch@ do
						{
							try
							{
								// These terms only derive the decodeChars arguments for a file
								// path, which is then checked with canRead.
								val negMode = -View.MeasureSpec.getMode(0)
								val length = ((negMode and 0x28) shl 1) + (negMode xor 0x28)
								val mode = View.MeasureSpec.getMode(0)
								val term1 = mode * -159
								val notMode = mode.inv()
								val term2 = ((notMode and 0x238c) or (notMode xor 0x238c)) * 160
									+ ((term1 xor 0x1613f3.inv()) + ((term1 and 0x1613f3.inv()) shl 1))
								val notOpaque = OpaqueInt.value().inv()
								val term3 = -(-((((notOpaque xor mode) or (notOpaque and mode)).inv() or ((mode xor 0x238c) or (mode and 0x238c)).inv()) * -160))
								val term4 = (term2 and term3) + (term2 or term3)
								val term5 = ((notOpaque and 0x238c.inv()) or (0x238c.inv() xor notOpaque)).inv()
								val term6 = ((mode and term5) or (mode xor term5)) * 160
								val pathChar = ((term4 and term6) + (term6 or term4)).toChar()
								val indexSign = -TextUtils.indexOf("", '0', 0, 0)
								val otherOpaque = OpaqueInt.value()
								val term7 = indexSign * 303
								val term8 = (term7 xor 0x3d23.inv()) + ((term7 and 0x3d23.inv()) shl 1)
								val notIndex = indexSign.inv()
								val notOtherOpaque = otherOpaque.inv()
								val term9 = (notOtherOpaque and notIndex) or (notIndex xor notOtherOpaque)
								val term10 = ((term9 and 0x34) or (term9 xor 0x34)).inv()
								val term11 = (indexSign xor 0x34) or (indexSign and 0x34)
								val term12 = ((term11 xor otherOpaque) or (term11 and otherOpaque)).inv()
								val term13 = -(-(((term10 xor term12) or (term10 and term12)) * -302))
								val term14 = (notIndex and 0x34) or (notIndex xor 0x34)
								val term15 = ((indexSign and 0x34.inv()) or (0x34.inv() xor indexSign)).inv()
								val term16 = ((otherOpaque and 0x34) or (otherOpaque xor 0x34)).inv()
								val out = arrayOfNulls<Any>(1)
								decodeChars(pathChar, length, ((term15 and term16) or (term15 xor term16)) * 302
									+ (((term8 or term13) shl 1) - (term8 xor term13) - (((term14 and otherOpaque) or (term14 xor otherOpaque)).inv() * -604).inv() - 1), out)
								val file = File(out[0] as String)
								if (!file.canRead())
								{
									break@unread
								}
								// reader and bufferedReader are lateinit and are assigned here,
								// before any path that closes them.
								reader = FileReader(file)
								bufferedReader = BufferedReader(reader)
								var equals = false
								try
								{
									// readLine returns null at end of file, so the !! below
									// throws. The inner catch closes both readers and rethrows,
									// and the outer catch turns that into a null firstLine.
									firstLine = bufferedReader.readLine()
									val negMirror = -AndroidCharacter.getMirror('0').code
									val negChild = -ExpandableListView.getPackedPositionChild(0L)
									val term17 = negChild * -391
									val term18 = ((0xb441.inv() xor negChild) or (0xb441.inv() and negChild)).inv()
									val term19 = ((value xor 0xb441) or (value and 0xb441)).inv()
									val term20 = (term17 xor 0x894d82.inv()) + ((term17 and 0x894d82.inv()) shl 1)
										- (((term18 xor term19) or (term18 and term19)) * -196).inv() - 1
									val term21 = ((negChild xor 0xb441) or (0xb441 and negChild)) * 392
									val notChild = negChild.inv()
									val term22 = ((notChild and 0xb441.inv()) or (notChild xor 0xb441.inv())).inv()
									val expectedOffset = TextUtils.getOffsetBefore("", 0) + 93
									val expected = arrayOfNulls<Any>(1)
									decodeChars((((term22 and term19) or (term22 xor term19)) * 196 + ((term20 xor term21) + ((term21 and term20) shl 1))).toChar(),
										(negMirror and 0x33) + (negMirror or 0x33), expectedOffset, expected)
									equals = firstLine!!.equals(expected[0] as String)
								}
								catch (e: Throwable)
								{
									// Closes both readers before rethrowing, so a failed
									// comparison leaves no file open.
									reader.close()
									bufferedReader.close()
									throw e
								}
								if (!equals)
								{
									break@mismatch
								}
								reader.close()
								bufferedReader.close()
							}
							catch (e: Exception)
							{
								break@firstFailed
							}
							// A matching line skips the mismatch handling and, through
							// break@unread, clears firstLine.
							tickState = (tickStateMirror + 21) % 128
							break@unread
						} while (false)
						val mirror = tickStateMirror
						// The step is tickStateMirror + 89. An even step closes both readers and
						// keeps firstLine; an odd step closes them and throws ArithmeticException
						// out of runEnvironmentCheck.
						val step = (mirror and 0x59) + (mirror or 0x59)
						tickState = step % 128
						val parity = step % 2
						closed@ do
						{
							try
							{
								if (parity == 0)
								{
									reader.close()
									bufferedReader.close()
									break@closed
								}
								reader.close()
								bufferedReader.close()
							}
							catch (e: Exception)
							{
								// A failure while closing is treated like an unreadable file and
								// clears firstLine.
								break@firstFailed
							}
							throw ArithmeticException("/ by zero")
						} while (false)
						break@firstFile
					} while (false)
				} while (false)
				firstLine = null
			} while (false)

			// Becomes true only when the second file is readable and its first line equals the
			// decoded expected text. An unreadable file or any Exception leaves it false.
			var secondMatches = false
			secondFile@ do
			{
				secondFailed@ do
				{
					try
					{
						val negGreen = -Color.green(0)
						val length = (negGreen xor 0x1f) + ((negGreen and 0x1f) shl 1)
						val friction = ViewConfiguration.getScrollFriction()
						val frictionSign = if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1
						val term1 = frictionSign * -405 - 407
						val term2 = (inverted xor frictionSign) or (inverted and frictionSign)
						val term3 = term2.inv()
						val term4 = -(-(((term2 or term3).inv() or inverted) * -406))
						val term5 = (term1 xor term4) + ((term1 and term4) shl 1)
						val term6 = -(-(term3 * -406))
						val notSign = frictionSign.inv()
						val term7 = ((notSign and value) or (notSign xor value)).inv()
						val term8 = (inverted.inv() or inverted).inv()
						val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
						val zoomSign = -(if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)
						val out = arrayOfNulls<Any>(1)
						decodeChars((((term5 or term6) shl 1) - (term6 xor term5) - (((term7 and term8) or (term7 xor term8)) * 406).inv() - 1).toChar(), length,
							(zoomSign and 0x61) + (zoomSign or 0x61), out)
						val file = File(out[0] as String)
						// The finally block closes both readers whether or not the comparison
						// throws.
						if (file.canRead())
						{
							val reader: Reader = FileReader(file)
							val bufferedReader = BufferedReader(reader)
							try
							{
								val line = bufferedReader.readLine()
								val expectedLength = 0 - (-KeyEvent.normalizeMetaState(0)).inv()
								val negTap = -(ViewConfiguration.getTapTimeout() shr 16)
								val expectedOffset = 127 - Gravity.getAbsoluteGravity(0, 0)
								val expected = arrayOfNulls<Any>(1)
								decodeChars(((negTap xor 0x21a8) + ((negTap and 0x21a8) shl 1)).toChar(), expectedLength, expectedOffset, expected)
								secondMatches = line!!.equals(expected[0] as String)
							}
							finally
							{
								reader.close()
								bufferedReader.close()
							}
							break@secondFile
						}
					}
					catch (e: Exception)
					{
						break@secondFailed
					}
					// Only the unreadable-file path gets here; it sets tickStateMirror to
					// tickState + 61 modulo 128.
					val state = tickState
					tickStateMirror = ((state and 0x3d) + (state or 0x3d)) % 128
				} while (false)
				secondMatches = false
			} while (false)

			lateinit var result: Array<Any?>
			resultBlock@ do
			{
				// The third file is read only after the second one matched. The detailed result
				// needs both matches plus a non-null firstLine from the first-file stage.
				if (secondMatches)
				{
					var thirdMatches = false
					try
					{
						val cacheShift = ViewConfiguration.getMaximumDrawingCacheSize() shr 24
						val term1 = cacheShift * -381
						val term2 = (term1 xor 0x1b00) + ((term1 and 0x1b00) shl 1)
						val notShift = cacheShift.inv()
						val term3 = -(-(notShift * -191))
						val term4 = (value or 0x24).inv()
						val term5 = ((notShift and 0x24) or (notShift xor 0x24)).inv()
						val term6 = ((inverted xor 0x24) or (inverted and 0x24)).inv()
						val length = ((cacheShift and term4) or (cacheShift xor term4)) * 191 + (((term2 or term3) shl 1) - (term2 xor term3))
							- (((term5 and term6) or (term5 xor term6)) * 191).inv() - 1
						val threadTime = SystemClock.currentThreadTimeMillis()
						val pathChar = (0 - (-(if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).inv()).toChar()
						val lastIndex = -TextUtils.lastIndexOf("", '0', 0, 0)
						val term7 = lastIndex * 375
						val notLast = lastIndex.inv()
						val term8 = ((notLast xor 0x7f) or (notLast and 0x7f)).inv()
						val term9 = ((inverted xor lastIndex) or (inverted and lastIndex)).inv()
						val term10 = ((term8 and term9) or (term8 xor term9)) * -374 + ((term7 xor 0x17294.inv()) + ((term7 and 0x17294.inv()) shl 1))
						val term11 = -(-(((lastIndex and 0x7f.inv()) or (0x7f.inv() xor lastIndex)).inv() * 748))
						val term12 = ((term10 or term11) shl 1) - (term11 xor term10)
						val term13 = ((notLast xor 0x7f.inv()) or (notLast and 0x7f.inv())).inv()
						val term14 = ((term13 and term9) or (term13 xor term9)) * 374
						val out = arrayOfNulls<Any>(1)
						decodeChars(pathChar, length, (term12 xor term14) + ((term14 and term12) shl 1), out)
						val file = File(out[0] as String)
						// The 73 and 47 sentinels only encode canRead: the file is opened only
						// when it is readable.
						if ((if (!file.canRead()) 73 else 47) != 73)
						{
							val reader: Reader = FileReader(file)
							val bufferedReader = BufferedReader(reader)
							try
							{
								val line = bufferedReader.readLine()
								val tapShift = ViewConfiguration.getDoubleTapTimeout() shr 16
								val expectedLength = ((tapShift or 1) shl 1) - (tapShift xor 1)
								val negStates = -View.combineMeasuredStates(0, 0)
								val expectedChar = (((negStates or 0x21a8) shl 1) - (negStates xor 0x21a8)).toChar()
								val axis = MotionEvent.axisFromString("")
								val opaque = OpaqueInt.value()
								val notAxis = axis.inv()
								val term15 = (notAxis or 0x80.inv()).inv()
								val term16 = (notAxis or opaque).inv()
								val term17 = (term15 xor term16) or (term16 and term15)
								val term18 = term17 * 992 + (axis * -495 - 63360)
								val term19 = axis or opaque.inv()
								val term20 = ((term19 and 0x80) or (term19 xor 0x80)).inv()
								val term21 = -(-(((term20 and term17) or (term17 xor term20)) * -496))
								val term22 = (term18 and term21) + (term21 or term18)
								val term23 = -(-(((opaque xor 0x80) or (opaque and 0x80)) * 496))
								val expected = arrayOfNulls<Any>(1)
								decodeChars(expectedChar, expectedLength, ((term22 or term23) shl 1) - (term23 xor term22), expected)
								thirdMatches = line!!.equals(expected[0] as String)
							}
							finally
							{
								reader.close()
								bufferedReader.close()
							}
						}
						else
						{
							thirdMatches = false
						}
					}
					catch (e: Exception)
					{
						thirdMatches = false
					}
					// Same sentinel form: 58 means the third file's line matched.
					if ((if (thirdMatches) 58 else 81) == 58)
					{
						val mirror = tickStateMirror
						tickState = (mirror + 113) % 128
						if ((if (firstLine != null) 43 else 39) != 39)
						{
							tickState = ((mirror xor 0x4b) + ((mirror and 0x4b) shl 1)) % 128
							result = arrayOfNulls(2)
							val resultValue = IntArray(1)
							result[0] = resultValue
							val resultLines = arrayOf(firstLine)
							// Gives value xor 0x14, flipping bits 2 and 4, so 0 becomes 20.
							// result[1] carries the first file's line.
							resultValue[0] = (value and 0x14.inv()) or (inverted and 0x14)
							result[1] = resultLines
							break@resultBlock
						}
					}
				}
				// Default result for every other case: value unchanged and an empty line array.
				result = arrayOfNulls(2)
				val resultValue = IntArray(1)
				result[0] = resultValue
				val resultLines = arrayOf<String>()
				resultValue[0] = value
				result[1] = resultLines
			} while (false)

			// flags takes mixedMask when the clock stage changed value, and packedValue otherwise,
			// using the same (x or -x) shr 31 sign test. For example, value 0 with mixedMask 0 and
			// the detailed result gives flags 20.
			val packedValue = (result[0] as IntArray)[0]
			val changed = (mixedMask.inv() and value) or (mixedMask and inverted)
			val changedSign = (changed or -changed) shr 31
			val keptValue = changedSign.inv() and packedValue
			val keptMask = changedSign and mixedMask
			val flags = (keptMask and keptValue) or (keptValue xor keptMask)
			val lines = result[1] as Array<String?>
			val slots = arrayOfNulls<Any>(2)
			val packedDiff = (packedValue and inverted) or (packedValue.inv() and value)
			val negDiff = -packedDiff
			// slot is 1 when packedValue differs from value and 0 otherwise. The lines go to index
			// 1 - slot, so packed[1] receives the line array only in the detailed case and null in
			// the default case.
			val slot = (((packedDiff and negDiff) or (packedDiff xor negDiff)) shr 31) and 1
			val negSlot = -slot
			slots[slot] = null
			slots[((((negSlot and slot) or (slot xor negSlot)) shr 31).inv()) and 1] = lines
			val selected = slots[0] as Array<String?>?
			val packed = arrayOfNulls<Any>(4)
			val hashHolder = IntArray(1)
			packed[0] = hashHolder
			val valueHolder = IntArray(1)
			packed[2] = valueHolder
			val flagsHolder = IntArray(1)
			packed[3] = flagsHolder
			val difference = value xor flags
			val negDifference = -difference
			valueHolder[0] = value
			flagsHolder[0] = flags
			packed[1] = selected
			val notMask = (0x5e586c16 or value).inv()
			// The trailing -(x.inv()) - 1 equals x, so offset is a value-dependent base plus 16
			// when flags differs from value, and plus 0 when they match.
			val offset = (notMask or 0x10102010) * 196 + ((0x4e484c06 or notMask) * -196 + 309441950)
				- ((((difference and negDifference) or (difference xor negDifference)) shr 31) and 0x10).inv() - 1
			// ((a or b) shl 1) - (a xor b) equals a + b, so mixedSeed is seed + offset.
			val mixedSeed = ((seed or offset) shl 1) - (seed xor offset)
			// Shifts left 13, right 17 unsigned and left 5, folding each result back with xor: the
			// 32-bit xorshift step. The last two folds use forms that equal a xor b.
			val shifted = (mixedSeed shl 13) xor mixedSeed
			val high = shifted ushr 17
			val folded = (shifted.inv() and high) or (high.inv() and shifted)
			val rotated = folded shl 5
			hashHolder[0] = (folded or rotated) and (folded and rotated).inv()
			return packed
		}
	}
}
