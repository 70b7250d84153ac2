/*
 * Creates one shared O9.b_2 value once, in the static initializer, by calling I5_2.b(0).
 */
package app.flowutil;

import F5.I5_2;

public abstract class FlowDefaults {

    public static final O9.b_2 emptyFlow;

    static {
        emptyFlow = I5_2.b(0);
    }
}
