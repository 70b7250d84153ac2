/*
 * Resolves a declared no-argument method reflectively at class initialization and stores it in
 * members[0]. Both the class name and the method name are read back from one-element arrays after
 * calls to values.c, whose char and int arguments are computed from Android platform calls.
 * Counter fields on values are updated before and after the lookup.
 */
package app.idflow.reflect;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import java.lang.reflect.Member;

import uz.myid.android.sdk.strings.values;

public abstract class KeyEventMethodLookup {
    public static final Member[] members = new Member[1];

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    static {
        try {
            values.e = (values.d_3 + 41) % 128;
            // The platform calls only feed fixed values into the decoder arguments
            int normalizeMetaState = KeyEvent.normalizeMetaState(0);
            char c = (char) TextUtils.getOffsetBefore("", 0);
            Object[] className = new Object[1];
            values.c(c, normalizeMetaState,
                    "",
                    "", className);
            Class<?> cls = Class.forName((String) className[0]);
            float minVolume = AudioTrack.getMinVolume();
            // The nested conditional acts as a sign function on the minimum volume; a value of 0.0
            // subtracts 0, which gives 341148193.
            int i = 341148193 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            // If resolveSize returns 0, c2 is char 33160.
            char c2 = (char) (33160 - View.resolveSize(0, 0));
            Object[] methodName = new Object[1];
            values.c(c2, i,
                    "",
                    "", methodName);
            // A null parameter-type array is treated as empty, so only a method with no parameters
            // matches.
            members[0] = cls.getDeclaredMethod((String) methodName[0], null);
            int i1 = values.e + 35;
            values.d_3 = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
