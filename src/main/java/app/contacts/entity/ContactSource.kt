package app.contacts.entity

import app.accounts.model.ContactAccount

/** One raw contact behind a contact: its row id, its sync source id and its account. */
data class ContactSource(
    val rawContactId: String?,
    val sourceId: String?,
    val account: ContactAccount?
)
