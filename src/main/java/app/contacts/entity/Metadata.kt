package app.contacts.entity

/** Where a record was read from: its data row id and the raw contact that row belongs to. */
data class Metadata(
    val dataId: String?,
    val rawContactId: String?
)
