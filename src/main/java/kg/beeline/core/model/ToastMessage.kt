/*
 * Holds message text plus an error flag that defaults to true.
 */
package kg.beeline.core.model

data class ToastMessage(val msg: String, val isError: Boolean = true)
