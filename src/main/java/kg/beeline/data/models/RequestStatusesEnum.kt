/*
 * Enumerates request statuses, each given a lowercase string.
 */
package kg.beeline.data.models

/**
 * The argument is not stored; name still returns the uppercase constant.
 */
enum class RequestStatusesEnum(name: String) {
    DONE("done"),
    ERROR("error"),
    FAILED("failed"),
    CANCELED("canceled"),
    CANCEL_REQUESTED("cancel_requested"),
    CANCEL_FAILED("cancel_failed"),
    NEW("new"),
    REQUESTED("requested"),
    ONGOING("ongoing"),
    UPDATE_REQUESTED("update_requested"),
    SCHEDULED("scheduled"),
}
