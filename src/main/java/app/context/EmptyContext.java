/*
 * Supplies a single shared instance that serves as a context key.
 */
package app.context;

public final class EmptyContext implements ContextKey {
    public static final EmptyContext INSTANCE = new EmptyContext();
}
