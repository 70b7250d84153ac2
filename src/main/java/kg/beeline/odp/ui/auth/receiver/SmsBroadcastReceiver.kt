package kg.beeline.odp.ui.auth.receiver

const val SMS_RECEIVED_ACTION = "kg.beeline.odp.SMS_RECEIVED_ACTION"
/**
 * Sender and reader must use this exact string, including its mixed case.
 */
const val EXTRA_MESSAGE_KEY = "EXtRA_MESSAGE_KEY"
