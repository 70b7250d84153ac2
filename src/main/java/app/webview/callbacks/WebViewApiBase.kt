/*
 * Abstract base that keeps the registrar for WebView API implementations.
 */
package app.webview.callbacks

import pigeon.AudioProfileBuilder

abstract class WebViewApiBase(val registrar: AudioProfileBuilder)
