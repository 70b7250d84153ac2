/*
 * Produces one of four values on invoke, chosen by kind. Kinds 0 and 1 update a shared branch
 * counter and return either a values probe or DocumentFlowFragment.provide(), throwing
 * NullPointerException on one parity. Kind 2 and any other kind return an ArrayList of T0_2
 * groups, each filled with A_2.k entries built from a W0_2 format, a U0 size and the setting
 * Y0_2.e.
 */
package uz.myid.android.sdk.crypto2;

import O5.A_2;

import R.S0_2;
import R.T0_2;
import R.U0;
import R.W0_2;
import R.Y0_2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.capture.CaptureUtils;

import uz.myid.android.sdk.env.probe.values;

import uz.myid.android.sdk.e.e.DocumentFlowFragment;

import app.loader.F_2;

public final class ResolutionPresetFactory implements Function0 {
    public final int kind;

    public ResolutionPresetFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ScreenStateHolder.Companion companion = ScreenStateHolder.companion;
                    values probe = new values(0);
                    // branchState keeps the counter modulo 128, and an odd counter throws
                    // NullPointerException. So branchSeed 0 gives 69 and throws, while branchSeed
                    // 1 gives 70 and returns the probe.
                    int counter = ScreenStateHolder.branchSeed + 69;
                    ScreenStateHolder.branchState = counter % 128;
                    if (counter % 2 != 0) {
                        throw null;
                    }
                    return probe;
                }
            case 1:
                {
                    // Here the parity is reversed. branchSeed 1 gives 96, which is even, so
                    // provide() runs and then NullPointerException is thrown. branchSeed 0 gives
                    // 95 and returns provide().
                    int counter = DocumentFlowFragment.branchSeed + 95;
                    DocumentFlowFragment.branchState = counter % 128;
                    if (counter % 2 == 0) {
                        DocumentFlowFragment.provide();
                        throw null;
                    }
                    return DocumentFlowFragment.provide();
                }
            case 2:
                {
                    r9.i_2 lazy = F_2.a;
                    // Starts with two one-entry groups: PRIV at 1080p 16:9 and PRIV at 720p 16:9.
                    // It then appends whatever F_2.a returns for each size pair: 1080p and 720p
                    // paired with larger 16:9 sizes, and X_VGA and 1080p 4:3 each paired with
                    // MAXIMUM_4_3.
                    ArrayList combinations = new ArrayList();
                    T0_2 fullHd = new T0_2();
                    S0_2 initialSetting = Y0_2.e;
                    W0_2 priv = W0_2.PRIV;
                    U0 size1080p = U0.S1080P_16_9;
                    S0_2 setting = Y0_2.e;
                    fullHd.a(A_2.k(priv, size1080p, setting));
                    combinations.add(fullHd);
                    T0_2 hd = new T0_2();
                    U0 size720p = U0.S720P_16_9;
                    hd.a(A_2.k(priv, size720p, setting));
                    combinations.add(hd);
                    U0 maximum = U0.MAXIMUM_16_9;
                    combinations.addAll(F_2.a(size1080p, maximum));
                    U0 uhd = U0.UHD;
                    combinations.addAll(F_2.a(size1080p, uhd));
                    combinations.addAll(F_2.a(size1080p, U0.S1440P_16_9));
                    combinations.addAll(F_2.a(size1080p, size1080p));
                    combinations.addAll(F_2.a(size720p, maximum));
                    combinations.addAll(F_2.a(size720p, uhd));
                    combinations.addAll(F_2.a(size720p, size1080p));
                    U0 xVga = U0.X_VGA;
                    U0 maximum43 = U0.MAXIMUM_4_3;
                    combinations.addAll(F_2.a(xVga, maximum43));
                    combinations.addAll(F_2.a(U0.S1080P_4_3, maximum43));
                    return combinations;
                }
            default:
                {
                    // Every group here starts from PRIV at 1080p 16:9; the extra entries are PRIV
                    // at 1440p, PRIV at UHD and YUV at 1080p. The first group is filled through
                    // CaptureUtils.addPair and handed to CaptureUtils.addAndCreate, and the group
                    // it returns becomes the second.
                    ArrayList combinations = new ArrayList();
                    T0_2 first = new T0_2();
                    S0_2 initialSetting = Y0_2.e;
                    W0_2 priv = W0_2.PRIV;
                    U0 size1080p = U0.S1080P_16_9;
                    S0_2 setting = Y0_2.e;
                    CaptureUtils.addPair(first, A_2.k(priv, size1080p, setting), priv, size1080p, setting);
                    T0_2 second = CaptureUtils.addAndCreate(combinations, first);
                    second.a(A_2.k(priv, size1080p, setting));
                    second.a(A_2.k(priv, U0.S1440P_16_9, setting));
                    combinations.add(second);
                    T0_2 third = new T0_2();
                    third.a(A_2.k(priv, size1080p, setting));
                    third.a(A_2.k(priv, U0.UHD, setting));
                    combinations.add(third);
                    T0_2 fourth = new T0_2();
                    fourth.a(A_2.k(priv, size1080p, setting));
                    CaptureUtils.addPair(fourth, A_2.k(W0_2.YUV, size1080p, setting), priv, size1080p, setting);
                    combinations.add(fourth);
                    return combinations;
                }
        }
    }
}
