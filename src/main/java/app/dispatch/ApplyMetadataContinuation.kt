/*
 * Applies parameters through the host's request control and suspends until the result arrives.
 */
package app.dispatch

suspend fun applyMetadata(host: RequestHost, map: Map<*, *>, kind: RequestKind, options: R.Y_2): Any? {
    val control = RequestHost.requestControlOf(host)
    return control.applyParameters(map, kind, options).await()
}
