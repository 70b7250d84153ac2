package app.accounts.model

/** A device account that holds contacts, as the channel sends it: its type and name. */
data class ContactAccount(val type: String, val name: String) {
    fun toMap(): Map<String, Any?> = mapOf("type" to type, "name" to name)

    /** The account as one string, as a contact's account list gives it. */
    fun format(): String = "$type/$name"
}
