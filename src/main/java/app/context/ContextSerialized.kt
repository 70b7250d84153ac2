package app.context

import java.io.Serializable

public class ContextSerialized(@JvmField val elements: Array<Context>) : Serializable
{
    private fun readResolve(): Any {
        // Rebuild the chain by adding each element to the empty context in order.
        var result: Context = EmptyContext2
        for (element in elements) result = result + element
        return result
    }
}
