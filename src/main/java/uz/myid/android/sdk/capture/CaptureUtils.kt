/*
 * Groups small static helpers for hash combining, integer arithmetic, string building, reflection,
 * logging and adding steps to a T0_2 builder. Each helper keeps no state of its own and works only
 * on its arguments. Several mutate the StringBuilder, list or builder passed in, so callers see
 * those changes after the call.
 */
package uz.myid.android.sdk.capture

import L.m_2
import O5.A_2
import P9.s_2
import R.S0_2
import R.T0_2
import R.U0
import R.W0_2
import R.Y0_2
import android.util.Log
import android.util.Size
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import java.util.Locale

object CaptureUtils {

    @JvmStatic
    fun hashIntCombine(result: Int, key: Int, v3: Int): Int {
        // Int.hashCode is the value itself, so this is (key + result) * v3. For result 3, key 4
        // and v3 31 it gives 217. Overflow wraps silently.
        return (key + result.hashCode()) * v3
    }

    @JvmStatic
    fun hashFloatCombine(v3: Float, result: Int, key: Int): Int {
        // Float.hashCode is built from the float's bit pattern, so 0.0f and -0.0f give different
        // results.
        return (v3.hashCode() + result) * key
    }

    @JvmStatic
    fun hashBooleanCombine(result: Int, key: Int, v3: Boolean): Int {
        // Boolean.hashCode is 1231 for true and 1237 for false, so result 0, key 31 and true give
        // 38161.
        return (v3.hashCode() + result) * key
    }

    @JvmStatic
    fun divideOffset(f: Int, d: Int, g: Int, h: Int): Int {
        // Integer division truncates before h is subtracted: f 7, d 3, g 4 and h 1 give 10 / 4 =
        // 2, then 1. A g of zero throws ArithmeticException.
        return (f + d) / g - h
    }

    @JvmStatic
    fun addAndReturn(
        arrayList: ArrayList<T0_2>,
        item: T0_2
    ): T0_2 {
        arrayList.add(item)
        // Returns a newly constructed T0_2, not the item just added to the list.
        return T0_2()
    }

    @JvmStatic
    fun addBoth(
        w0: W0_2,
        u0: U0,
        builder: T0_2,
        arrayList: ArrayList<T0_2>,
        item: T0_2
    ): T0_2 {
        // The step goes into builder before item goes into the list, and the result is the new
        // T0_2 from addAndReturn.
        builder.a(A_2.k(w0, u0, Y0_2.e))
        return addAndReturn(arrayList, item)
    }

    @JvmStatic
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun invokeMethod(
        className: String,
        methodName: String,
        parameterTypes: Array<Class<*>>,
        obj: Any?,
        args: Array<Any?>
    ): Any? {
        // getDeclaredMethod finds only methods declared on that class itself, not inherited ones.
        // Without setAccessible, invoking a private method throws IllegalAccessException.
        val method = Class.forName(className).getDeclaredMethod(methodName, *parameterTypes)
        return method.invoke(obj, *args)
    }

    @JvmStatic
    fun appendIntAndString(`val`: Int, str: String?, strBuilder: StringBuilder?): String {
        // strBuilder must be non-null. It is mutated in place, and its whole content is returned,
        // not just the appended part.
        strBuilder!!.append(`val`)
        strBuilder.append(str)
        return strBuilder.toString()
    }

    @JvmStatic
    fun concatWithInt(str: String?, `val`: Int, str2: String?): String {
        return StringBuilder(str).append(`val`).append(str2).toString()
    }

    @JvmStatic
    fun concatWithBuilder(str: String?, strBuilder: StringBuilder?): String {
        return StringBuilder(str).append(strBuilder).toString()
    }

    @JvmStatic
    fun appendStringAndChar(strBuilder: StringBuilder?, str: String?, c: Char) : String{
        strBuilder!!.append(str)
        strBuilder.append(c)
        return strBuilder.toString()
    }

    @JvmStatic
    fun appendTwoStrings(strBuilder: StringBuilder?, str: String?, str2: String?) : String{
        strBuilder!!.append(str)
        strBuilder.append(str2)
        return strBuilder.toString()
    }

    @JvmStatic
    fun formatLocalized(
        args: Array<Any?>,
        formatSpecifiersCount: Int,
        locale: Locale?,
        str: String?,
        message: String?
    ): String{
        // Only the first formatSpecifiersCount args are used. If the count exceeds args.size,
        // copyOf pads with nulls, which format prints as "null".
        return String.format(locale, str!!, *Arrays.copyOf(args, formatSpecifiersCount))
    }

    @JvmStatic
    fun showMessage(target: s_2, str: String){
        target.h0(m_2(str))
    }

    @JvmStatic
    fun toSizePair(result: Int, key: Int, value: String?): Pair<String?, Size> {
        // Size takes width then height, so result is the width and key is the height.
        return Pair(value, Size(result, key))
    }

    @JvmStatic
    fun addPairSteps(
        w0: W0_2,
        u0: U0,
        builder: T0_2,
        w02: W0_2,
        u02: U0
    ) {
        // Both steps share Y0_2.e as their third argument and are added in the order given.
        val s0S0: S0_2 = Y0_2.e
        builder.a(A_2.k(w0, u0, s0S0))
        builder.a(A_2.k(w02, u02, s0S0))
    }

    @JvmStatic
    fun addTwoSteps(builder: T0_2, s0S0: Y0_2, w0: W0_2, u0: U0, s0: S0_2) {
        // s0S0 is added as given, before the step built from w0, u0 and s0.
        builder.a(s0S0)
        builder.a(A_2.k(w0, u0, s0))
    }

    @JvmStatic
    fun logAppended(
        strBuilder: StringBuilder?,
        s: String,
        tag: String
    ) {
        strBuilder!!.append(s)
        // Logs the builder's whole content, including anything appended before this call, under
        // tag.
        Log.d(tag, strBuilder.toString())
    }

    @JvmStatic
    fun computeSlice(value: Int, offset: Int, seed: Int, mod: Int): Int {
        // Subtraction happens before division: value 20, offset 4, seed 5 and mod 1 give 16 / 5 =
        // 3, then 2.
        return (value - offset) / seed - mod
    }
}
