/*
 * When run in a coroutine scope, prepares the client's engine with the application context and a
 * result callback holding the client and the uri.
 */
package uz.myid.android.sdk.flow

import P9.C_2
import android.net.Uri
import callbacks.ResultCallback

internal class UriProcessor(private val client: IDFlowClient, private val uri: Uri) : suspend (C_2) -> Unit {
    override suspend fun invoke(scope: C_2) {
        val engine = client.engine()
        val applicationContext = client.application.applicationContext
        engine.prepare(applicationContext, ResultCallback(7, client, uri))
    }
}
