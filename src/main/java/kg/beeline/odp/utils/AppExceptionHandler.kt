/*
 * Maps an uncaught exception to an outcome by its type. Network-related exceptions choose a
 * message resource and pass it to showNotification, and the process keeps running. Any other
 * throwable goes to the Crashlytics handler, then to the system handler, and then the process is
 * killed.
 */
package kg.beeline.odp.utils

import android.os.Process

import androidx.annotation.StringRes

import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kg.beeline.core.network.model.ServerException
import kg.beeline.odp.R

class AppExceptionHandler(val app: MyApp, val crashlyticsHandler: Thread.UncaughtExceptionHandler,
                          val systemHandler: Thread.UncaughtExceptionHandler
) : Thread.UncaughtExceptionHandler {


    /**
     * The specific checks must stay above the IOException branch: UnknownHostException,
     * SocketTimeoutException and SocketException are all IOException subclasses, so moving
     * IOException up would hide their messages.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        when {
            e is UnknownHostException -> {
                showNotification(R.string.per_no_internet)
            }

            e is SocketTimeoutException || e is SocketException -> {
                showNotification(R.string.server_timeout)
            }
            e is IOException -> {
                showNotification(R.string.unexpected_error)
            }
            e is ServerException -> {
                showNotification(R.string.network_error)
            }
            else -> {
                killThisProcess(t, e)
            }
        }
    }

    private fun showNotification(@StringRes stringId: Int) {

    }

    private fun killThisProcess(t: Thread, throwable: Throwable) {
        // Crashlytics runs first so it can record the crash before the system handler runs and the
        // process is killed.
        crashlyticsHandler.uncaughtException(t, throwable)
        systemHandler.uncaughtException(t, throwable)
        Process.killProcess(Process.myPid());
        System.exit(10);
    }
}
