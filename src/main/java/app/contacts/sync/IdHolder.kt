package app.contacts.sync

/** The contact ids a filter matched; null when no filter applies. */
class IdHolder(val ids: List<String>?)
