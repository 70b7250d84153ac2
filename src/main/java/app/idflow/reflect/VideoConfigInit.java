/*
 * Class initialization only calls IDFlowVideoConfig.valueOf(); this block does not assign
 * members[0].
 */
package app.idflow.reflect;

import java.lang.reflect.Member;

import uz.myid.android.sdk.capture.model.IDFlowVideoConfig;

public abstract class VideoConfigInit {
    public static final Member[] members = new Member[1];

    static {
        IDFlowVideoConfig.valueOf();
    }
}
