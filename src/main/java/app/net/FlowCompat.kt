/*
 * Normalizes a ValueHolder through one extension that decides by whether its status reports
 * completion.
 */
package app.net

import app.holder.ValueHolder
import app.wrapper.ValueWrapper

object FlowCompat {

    /** 状态已满足时原样返回，否则用 [ValueWrapper] 包装 */
    fun ValueHolder.ensureCompleted(): ValueHolder {
        return if (status().isCompleted()) this else ValueWrapper(this)
    }

}
