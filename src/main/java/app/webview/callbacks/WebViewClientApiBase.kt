/*
 * Abstract base that keeps the registrar for WebViewClient API implementations.
 */
package app.webview.callbacks

import pigeon.AudioProfileBuilder

abstract class WebViewClientApiBase(val registrar: AudioProfileBuilder)
