package app.contacts.label

/** A record's type name (e.g. "mobile"); "custom" carries its own text in customLabel. */
data class TypeLabel(
    val type: String,
    val customLabel: String?
)
