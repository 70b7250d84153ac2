package app.contacts.model

import app.accounts.model.ContactAccount

/** A contacts group; contactCount is set only when the caller asked for it. */
data class ContactGroup(
    val id: String,
    val name: String,
    val account: ContactAccount?,
    val contactCount: Int?,
) {
    fun toMap(): Map<String, Any?> =
        mapOf("id" to id, "name" to name, "account" to account?.toMap(), "contactCount" to contactCount)
}
