/*
 * Delivery states of a message; Message stores one by its name.
 */
package kg.beeline.odp.common.room.db

enum class MessageStatus(){
    SENT, DELIVERED, READ
}
