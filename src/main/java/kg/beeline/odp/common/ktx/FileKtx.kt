package kg.beeline.odp.common.ktx

import java.io.File
import java.util.Locale

fun File.getSizeInKb(): Double = length() / 1024.0

fun File.getSizeInMb(): Double = getSizeInMb(getSizeInKb())

/**
 * Size of the string's UTF-8 bytes, e.g. of a base64 image.
 */
fun String.getSizeInKb(): Double = toByteArray().size / 1024.0

fun getSizeInMb(sizeInKb: Double): Double = sizeInKb / 1024.0

fun Double.getFormatSize(): String = String.format(Locale.US, "%.2f", this)
