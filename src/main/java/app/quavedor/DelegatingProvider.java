/*
 * A Function0 that calls one of three static e1_2 methods on its owner: c when switching_field is
 * 0, a when it is 1, and b for any other value.
 */
package app.quavedor;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.input.e1_2;

public final class DelegatingProvider implements Function0 {
    public final int switching_field;
    public final e1_2 owner;

    public DelegatingProvider(e1_2 owner, int i) {
        this.switching_field = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int i = this.switching_field;
        if (i == 0) {
            return e1_2.c(this.owner);
        }
        if (i != 1) {
            return e1_2.b(this.owner);
        }
        return e1_2.a(this.owner);
    }
}
