/*
 * Wraps a String in a new Editable, for example to set EditText text.
 */
package kg.beeline.odp.common.ktx

import android.text.Editable

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)
