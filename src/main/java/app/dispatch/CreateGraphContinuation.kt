/*
 * Issues the requests through the host's request control and suspends until the awaited result is
 * ready.
 */
package app.dispatch

suspend fun createGraph(host: RequestHost, requests: List<*>, settings: List<*>, listeners: List<*>, template: E.T_2, flags: E.a_2, duration: Long) =
    RequestHost.requestControlOf(host).issueRequests(requests, settings, listeners, template, flags, duration).await()
