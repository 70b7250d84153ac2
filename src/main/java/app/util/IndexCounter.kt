package app.util

/** The batch position of the next operation while operations are being built. */
class IndexCounter {
    var value = 0
}
