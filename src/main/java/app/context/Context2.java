/*
 * Declares keyed element lookup, merging, key removal and folding with a Kotlin two-argument
 * function.
 */
package app.context;

import kotlin.jvm.functions.Function2;

public interface Context2 {
    ContextElement2 get(ContextKey key);

    Context2 plus(Context2 context);

    Context2 minusKey(ContextKey key);

    Object fold(Object initial, Function2 operation);
}
