/*
 * Abstract base that keeps the registrar for asset manager API implementations.
 */
package app.webview.callbacks

import pigeon.AudioProfileBuilder

abstract class AssetManagerApiBase(val registrar: AudioProfileBuilder)
