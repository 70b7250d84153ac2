package kg.beeline.core.network.model

import android.content.Context
import java.io.IOException
import kg.beeline.core.R

/**
 * An IOException, so catch blocks for IOException also receive it.
 */
class ServerException(var code: Int? = null, var errorBody: ServerExceptionBody) : IOException() {

    /** The server's error text, as the screens that sort errors by their message read it. */
    override val message: String?
        get() = errorBody.message

    /**
     * A non-null message wins, then messageRes, then the generic network_error string.
     */
    fun getErrorMessage(context: Context): String = when {
        errorBody.message != null -> errorBody.message!!
        errorBody.messageRes != null -> context.getString(errorBody.messageRes!!)
        else -> context.getString(R.string.network_error)
    }
}
