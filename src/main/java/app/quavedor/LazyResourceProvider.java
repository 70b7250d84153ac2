/*
 * A Function0 that returns one context-based resource chosen by switching_field. Mode 0 loads a
 * Typeface through k.a, or gives null for a restricted context. Mode 1 builds an x0. Modes 2 and 3
 * resolve two different data files under firebaseSessions through B7_2.a and pass each to r_2.c
 * before returning it. Mode 4 reads a color as an Integer through values.d, and any other value
 * goes to a_2.d.
 */
package app.quavedor;

import G5.B7_2;
import G5.m1;

import L.x0;

import S0.k;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import b8.r_2;

import java.io.File;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.click.values;

public final class LazyResourceProvider implements Function0 {
    public final int switching_field;
    public final Context context;

    public LazyResourceProvider(Context context, int i) {
        this.switching_field = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int i = this.switching_field;
        Context context = this.context;
        if (i == 0) {
            LabelOverlay.flowCounter = (LabelOverlay.flowState + 21) % 128;
            ThreadLocal threadLocal = k.a;
            // A restricted context cannot load the font resource
            Typeface typeface = context.isRestricted() ? null
                    : k.a(context, 2131296257, new TypedValue(), 0, null, false, false);
            int i2 = LabelOverlay.flowState + 57;
            LabelOverlay.flowCounter = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 12 / 0;
            }
            return typeface;
        }
        if (i == 1) {
            return new x0(context);
        }
        if (i == 2) {
            // Modes 2 and 3 differ only in the file name; the names must stay different, or the
            // two stores would share one file.
            File file = B7_2.a(context, "firebaseSessions/sessionConfigsDataStore.data");
            r_2.c(file);
            return file;
        }
        if (i == 3) {
            File file2 = B7_2.a(context, "firebaseSessions/sessionDataStore.data");
            r_2.c(file2);
            return file2;
        }
        // Mode 4 is handled after this check, so every value above 4 and every negative value ends
        // in the a_2.d branch below.
        if (i != 4) {
            int i7 = uz.myid.android.sdk.d.b.a.a_2.A0;
            Object[] objArr = {context};
            int a3 = m1.a();
            int a4 = m1.a();
            int a5 = m1.a();
            // The dispatch result is unboxed and boxed again, so the caller always gets an
            // Integer.
            return Integer.valueOf(uz.myid.android.sdk.d.b.a.a_2.d(a3, m1.a(), a4, -1597685875, a5, 1597685875, objArr).intValue());
        }
        int i8 = uz.myid.android.sdk.d.b.a.a_2.B0 + 121;
        uz.myid.android.sdk.d.b.a.a_2.A0 = i8 % 128;
        int contextColor;
        if (i8 % 2 != 0) {
            // Both branches read the same color resource, so the value returned does not depend on
            // which branch runs.
            contextColor = values.d(context, 2131099781);
            int i9 = 40 / 0;
        } else {
            contextColor = values.d(context, 2131099781);
        }
        uz.myid.android.sdk.d.b.a.a_2.A0 = (uz.myid.android.sdk.d.b.a.a_2.B0 + 49) % 128;
        return Integer.valueOf(contextColor);
    }
}
