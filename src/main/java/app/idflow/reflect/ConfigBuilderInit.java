/*
 * Class initialization only calls IDFlowConfig.Builder.e1(); this block does not assign
 * members[0].
 */
package app.idflow.reflect;

import java.lang.reflect.Member;

import uz.myid.android.sdk.capture.IDFlowConfig;

public abstract class ConfigBuilderInit {
    public static final Member[] members = new Member[1];

    static {
        IDFlowConfig.Builder.e1();
    }
}
