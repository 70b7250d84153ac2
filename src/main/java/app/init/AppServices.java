/*
 * Runs once when the class loads: it builds an N_2 around a z0_2 and passes it, with the key from
 * y6_2.a(), to F0_2.c.a.a.
 */
package app.init;

import F5.y6_2;

import L.z0_2;

import R.F0_2;
import R.H0_2;
import R.N_2;

import V.b_2;

public abstract class AppServices {
    public static volatile H0_2 instance;

    static {
        F0_2 instance = F0_2.c;
        b_2 key = y6_2.a();
        final z0_2 instance1 = new z0_2(5);
        final N_2 definition = new N_2(1, instance1);
        instance.a.a(key, definition);
    }
}
