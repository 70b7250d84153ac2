/*
 * Lazily supplies one of two integer values read from an IDFlowClient, chosen at construction:
 * kind 0 yields the activity state and any other kind yields the ON state, each boxed as an
 * Integer so it can serve as a Kotlin Function0.
 */
package uz.myid.android.sdk.idflow.client;

import kotlin.jvm.functions.Function0;

public final class ClientValueSupplier implements Function0 {
    public final int predefinedCodeScore;
    public final IDFlowClient client;

    public ClientValueSupplier(IDFlowClient client, int kind) {
        this.predefinedCodeScore = kind;
        this.client = client;
    }

    @Override
    public final Object invoke() {
        switch (this.predefinedCodeScore) {
            case 0:
                return Integer.valueOf(IDFlowClient.getActivityState(this.client));
            default:
                return Integer.valueOf(IDFlowClient.getONSTATE(this.client));
        }
    }
}
