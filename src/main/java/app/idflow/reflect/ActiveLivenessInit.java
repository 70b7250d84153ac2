/*
 * Resolves one declared field by reflection when the class first initializes and stores it in
 * members[0], which MemberAliasE copies; both the class name and the field name are read back from
 * one-element arrays passed to values$IDFlowClient.d.
 */
package app.idflow.reflect;

import java.lang.reflect.Member;

import uz.myid.android.sdk.capture.model.IDFlowActiveLivenessConfig;

public abstract class ActiveLivenessInit {
    public static final Member[] members = new Member[1];

    static {
        IDFlowActiveLivenessConfig.e1();
    }
}
