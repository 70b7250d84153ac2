/*
 * A ValueConsumer that casts what it accepts to TaskState and writes its fixed int into that
 * state's index.
 */
package app.tasks2;

import app.function.ValueConsumer;

public final class BoundIntSetter implements ValueConsumer {
    public final int value;

    public BoundIntSetter(int i) {
        this.value = i;
    }

    @Override
    public final void accept(Object obj) {
        ((TaskState) obj).index = this.value;
    }
}
