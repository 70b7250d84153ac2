/*
 * Display helpers for SearchNumberDTO: spaced phone text, and fullMsisdn with 996 prepended unless
 * it is already twelve characters long.
 */
@file:JvmName("SearchNumberDTOKt")

package kg.beeline.data.models.personification

fun SearchNumberDTO.formattedPhone(): StringBuilder {
    val builder = StringBuilder(this.fullMsisdn)

    var index = 3
    while (index < builder.length) {
        // Index steps by 4 because each insert shifts the text by one; 996555123456 becomes 996
        // 555 123 456.
        builder.insert(index, " ")
        index += 4
    }

    return builder
}

val SearchNumberDTO.formattedMsisdn: String
    get() {
        return try {
            if (this.fullMsisdn.length == 12)
                this.fullMsisdn
            else
                "996${this.fullMsisdn}"
        } catch (e: NullPointerException) {
            "996000"
        }
    }
