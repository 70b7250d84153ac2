/*
 * Exposes a read-only set of exactly three document type keys, built once when the object is first
 * used.
 */
package uz.myid.android.sdk.crypto2

/** Fixed set of document type keys. */
object DocumentTypes {
    @JvmField
    var sequenceA: Int = 0
    @JvmField
    var sequenceB: Int = 1
    @JvmField
    val allowedKeys: Set<String>

    init {
        allowedKeys = setOf("kyrgyz_id", "kyrgyz_passport", "custom_id")
        if ((1 + 115) % 2 != 0) {
            throw NullPointerException()
        }
    }
}
