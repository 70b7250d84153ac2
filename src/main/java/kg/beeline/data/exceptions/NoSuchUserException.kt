/*
 * Represents a missing user as an IOException with a fixed message.
 */
package kg.beeline.data.exceptions

import java.io.IOException

class NoSuchUserException: IOException("No such user")
