package kg.beeline.core.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.PluralsRes
import androidx.core.content.ContextCompat

fun Context.color(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * The count is also the format argument, so "%d" in the plural gets it.
 */
fun Context.getQuantityString(@PluralsRes pluralRes: Int, quantity: Int): String =
    resources.getQuantityString(pluralRes, quantity, quantity)

fun Context.hasPermissions(vararg permissions: String): Boolean = permissions.all {
    ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
}

/**
 * A missing extra gives null instead of a default.
 */
fun Intent.getBooleanOrNull(key: String): Boolean? =
    if (hasExtra(key)) getBooleanExtra(key, false) else null

fun Context.openUrlInBrowser(url: String?) {
    if (url.isNullOrBlank()) return
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

/**
 * Opens the installed app by its package name, or its store page when it is not installed.
 */
fun Context.openApp(packageName: String) {
    val intent = packageManager.getLaunchIntentForPackage(packageName)
    if (intent != null) startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    else openPlayMarket(packageName)
}

fun Context.openPlayMarket(packageName: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        openUrlInBrowser("https://play.google.com/store/apps/details?id=$packageName")
    }
}

/**
 * Hides the keyboard of the focused view; outside an activity nothing has focus to hide.
 */
fun Context.hideKeyboard() {
    val view = (this as? Activity)?.currentFocus ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.showKeyboard(view: View) {
    view.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/*
 * The same helpers called with the context as the first argument, as parts of the app call them.
 */
@JvmName("colorOf")
fun color(context: Context, @ColorRes colorRes: Int): Int = context.color(colorRes)

@JvmName("quantityStringOf")
fun getQuantityString(context: Context, @PluralsRes pluralRes: Int, quantity: Int): String =
    context.getQuantityString(pluralRes, quantity)

@JvmName("openUrlInBrowserFrom")
fun openUrlInBrowser(context: Context, url: String?) = context.openUrlInBrowser(url)

@JvmName("openAppFrom")
fun openApp(context: Context, packageName: String) = context.openApp(packageName)

@JvmName("openPlayMarketFrom")
fun openPlayMarket(context: Context, packageName: String) = context.openPlayMarket(packageName)

@JvmName("hideKeyboardOf")
fun hideKeyboard(context: Context) = context.hideKeyboard()

@JvmName("showKeyboardOf")
fun showKeyboard(context: Context, view: View) = context.showKeyboard(view)
