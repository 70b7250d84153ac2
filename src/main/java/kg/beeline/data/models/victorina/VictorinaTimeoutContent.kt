/*
 * Text pair plus one link button; Gson fills primaryButton from the JSON key primary_button, and
 * the other fields match by name.
 */
package kg.beeline.data.models.victorina

import com.google.gson.annotations.SerializedName

data class VictorinaTimeoutContent(val title: String,
                                   val subtitle: String,
                                   @SerializedName("primary_button") val primaryButton: LinkButtonContent)
