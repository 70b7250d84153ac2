package app.contacts.sync

/** A selection and its arguments, null when it has none. */
class QuerySelection(val selection: String, val selectionArgs: Array<String>?)
