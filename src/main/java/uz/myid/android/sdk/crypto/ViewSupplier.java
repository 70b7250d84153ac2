/*
 * Produces one result for an IDFlowClient2, chosen by the mode fixed at construction among cases 0
 * to 18 and a default. Many modes look up a view of the client by resource id and cast it to its
 * widget type. Others build an object from the client (a CaptureResult, a FaceTracker, an f_2) or
 * obtain a CaptureController through IDFlowClient2.dispatch. The rest perform an action, such as
 * finishing, a click handler or a dispatch, and return m_2.a. Most modes also step the shared
 * counter and savedCounter modulo 128.
 */
package uz.myid.android.sdk.crypto;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;

import kotlin.jvm.functions.Function0;

import r9.m_2;

import t0.f_2;

import uz.myid.android.sdk.face.model.CaptureResult;
import uz.myid.android.sdk.face.tracking.FaceTracker;
import uz.myid.android.sdk.flow.camera.controller.CaptureController;
import uz.myid.android.sdk.idflow.client.FlowTimer;

public final class ViewSupplier implements Function0 {

    /**
     * Selects the branch of invoke. Values 0 to 18 each have their own case, and any other value
     * builds an f_2.
     */
    public final int mode;

    public final IDFlowClient2 target;

    public ViewSupplier(IDFlowClient2 client, int i) {
        this.mode = i;
        this.target = client;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        // Returned by the action modes 6, 12, 13, 14, 15 and 16 in place of a produced value.
        m_2 unit = m_2.a;
        IDFlowClient2 client = this.target;
        switch (i) {
            case 0:
                {
                    char guard = IDFlowClient2.guardChar;
                    Object[] args = {client};
                    // Uses the same argument order as every dispatch call here: the third
                    // nextThreadCount value goes first, then the second, the first, a constant,
                    // the fourth and a second constant. This constant pair matches ActionRunner
                    // mode 0, which also casts the result to CaptureController.
                    int count1 = FlowTimer.nextThreadCount();
                    int count2 = FlowTimer.nextThreadCount();
                    CaptureController controller = (CaptureController) IDFlowClient2.dispatch(FlowTimer.nextThreadCount(),
                            count2, count1, 66158999, FlowTimer.nextThreadCount(), -66158991, args);
                    // Wraps the controller from the dispatch above. If dispatch returns another
                    // type, the cast throws ClassCastException before this point.
                    CaptureResult captureResult = new CaptureResult(controller);
                    int i1 = IDFlowClient2.savedCounter + 35;
                    IDFlowClient2.counter = i1 % 128;
                    if (i1 % 2 != 0) {
                        throw null;
                    }
                    return captureResult;
                }
            case 1:
                {
                    char guard = IDFlowClient2.guardChar;
                    // The client is passed as both constructor arguments.
                    FaceTracker tracker = new FaceTracker(client, client);
                    IDFlowClient2.counter = (IDFlowClient2.savedCounter + 15) % 128;
                    return tracker;
                }
            case 2:
                {
                    // Example: savedCounter 11 gives counter 60, which is even, so the plain
                    // lookup branch runs.
                    int i1 = IDFlowClient2.savedCounter + 49;
                    IDFlowClient2.counter = i1 % 128;
                    LinearLayout layout;
                    if (i1 % 2 != 0) {
                        layout = (LinearLayout) client.findViewById(2131361947);
                        int i2 = 61 / 0;
                    } else {
                        // If findViewById yields null, the cast passes it through unchanged, so
                        // the caller receives null.
                        layout = (LinearLayout) client.findViewById(2131361947);
                    }
                    IDFlowClient2.counter = (IDFlowClient2.savedCounter + 21) % 128;
                    return layout;
                }
            case 3:
                {
                    int i1 = IDFlowClient2.savedCounter + 83;
                    IDFlowClient2.counter = i1 % 128;
                    if (i1 % 2 != 0) {
                        PreviewView view = (PreviewView) client.findViewById(2131362231);
                        throw null;
                    }
                    // The cast throws ClassCastException if the view under this id is not a
                    // PreviewView.
                    return (PreviewView) client.findViewById(2131362231);
                }
            case 4:
                {
                    char guard = IDFlowClient2.guardChar;
                    Object[] args = {client};
                    int count1 = FlowTimer.nextThreadCount();
                    int count2 = FlowTimer.nextThreadCount();
                    // Uses a different constant pair from mode 0. The result is cast to
                    // CaptureController and returned directly, without a CaptureResult wrapper.
                    return (CaptureController) IDFlowClient2.dispatch(FlowTimer.nextThreadCount(), count2, count1,
                            148506822, FlowTimer.nextThreadCount(), -148506809, args);
                }
            case 5:
                {
                    int i1 = IDFlowClient2.savedCounter + 57;
                    IDFlowClient2.counter = i1 % 128;
                    if (i1 % 2 != 0) {
                        TextView view = (TextView) client.findViewById(2131362390);
                        throw null;
                    }
                    // Modes 5, 11 and 18 each read a different TextView id. The cast fails if the
                    // view found is another widget type.
                    return (TextView) client.findViewById(2131362390);
                }
            case 6:
                {
                    // Derives savedCounter from counter, the reverse of modes 0 to 5. Mode 15
                    // sends this same dispatch constant pair.
                    IDFlowClient2.savedCounter = (IDFlowClient2.counter + 111) % 128;
                    Object[] args = {client};
                    int count1 = FlowTimer.nextThreadCount();
                    int count2 = FlowTimer.nextThreadCount();
                    IDFlowClient2.dispatch(FlowTimer.nextThreadCount(), count2, count1, 1173119667,
                            FlowTimer.nextThreadCount(), -1173119651, args);
                    // Example: counter 20 leaves savedCounter at (20 + 43) % 128 = 63 after the
                    // dispatch.
                    int i1 = IDFlowClient2.counter + 43;
                    IDFlowClient2.savedCounter = i1 % 128;
                    if (i1 % 2 == 0) {
                        int i2 = 96 / 0;
                    }
                    return unit;
                }
            case 7:
                {
                    // Example: counter 40 gives 129 % 128 = 1 for savedCounter. The sum is odd, so
                    // the first branch is skipped.
                    int i1 = IDFlowClient2.counter + 89;
                    IDFlowClient2.savedCounter = i1 % 128;
                    if (i1 % 2 == 0) {
                        ImageView view = (ImageView) client.findViewById(2131362067);
                        throw null;
                    }
                    ImageView view = (ImageView) client.findViewById(2131362067);
                    // A second step from counter. Only this value of savedCounter remains when the
                    // view is returned.
                    int i2 = IDFlowClient2.counter + 83;
                    IDFlowClient2.savedCounter = i2 % 128;
                    if (i2 % 2 == 0) {
                        int i3 = 18 / 0;
                    }
                    return view;
                }
            case 8:
                {
                    int i1 = IDFlowClient2.counter + 101;
                    IDFlowClient2.savedCounter = i1 % 128;
                    if (i1 % 2 == 0) {
                        ImageButton button = (ImageButton) client.findViewById(2131361910);
                        throw null;
                    }
                    ImageButton button = (ImageButton) client.findViewById(2131361910);
                    // Derives counter from the savedCounter written just above, chaining the two
                    // steps. For example, counter 0 gives savedCounter 101, then counter (101 + 7)
                    // % 128 = 108.
                    int i2 = IDFlowClient2.savedCounter + 7;
                    IDFlowClient2.counter = i2 % 128;
                    if (i2 % 2 != 0) {
                        throw null;
                    }
                    return button;
                }
            case 9:
                {
                    IDFlowClient2.counter = (IDFlowClient2.savedCounter + 121) % 128;
                    // Modes 9 and 10 fetch two different AppCompatButton ids.
                    AppCompatButton button = (AppCompatButton) client.findViewById(2131361915);
                    int i1 = IDFlowClient2.counter + 113;
                    IDFlowClient2.savedCounter = i1 % 128;
                    if (i1 % 2 == 0) {
                        int i2 = 88 / 0;
                    }
                    return button;
                }
            case 10:
                {
                    int i1 = IDFlowClient2.counter + 83;
                    IDFlowClient2.savedCounter = i1 % 128;
                    AppCompatButton button;
                    if (i1 % 2 == 0) {
                        button = (AppCompatButton) client.findViewById(2131361916);
                        int i2 = 38 / 0;
                    } else {
                        button = (AppCompatButton) client.findViewById(2131361916);
                    }
                    return button;
                }
            case 11:
                {
                    // Example: savedCounter 1 gives counter 72, which is even. savedCounter then
                    // becomes (72 + 31) % 128 = 103, which is odd, so the view is returned.
                    int i1 = IDFlowClient2.savedCounter + 71;
                    IDFlowClient2.counter = i1 % 128;
                    if (i1 % 2 != 0) {
                        TextView view = (TextView) client.findViewById(2131362386);
                        throw null;
                    }
                    TextView view = (TextView) client.findViewById(2131362386);
                    int i2 = IDFlowClient2.counter + 31;
                    IDFlowClient2.savedCounter = i2 % 128;
                    if (i2 % 2 == 0) {
                        throw null;
                    }
                    return view;
                }
            case 12:
                {
                    int i1 = IDFlowClient2.counter + 53;
                    IDFlowClient2.savedCounter = i1 % 128;
                    // Parity is taken before finish(), so finish() has already run by the time
                    // parity decides how the mode ends.
                    int i2 = i1 % 2;
                    client.finish();
                    if (i2 == 0) {
                        throw null;
                    }
                    return unit;
                }
            case 13:
                {
                    int i1 = IDFlowClient2.counter + 69;
                    IDFlowClient2.savedCounter = i1 % 128;
                    int i2 = i1 % 2;
                    // onPrimaryClick is a static method taking the client, unlike modes 14 and 16,
                    // which call instance methods on it.
                    IDFlowClient2.onPrimaryClick(client);
                    if (i2 == 0) {
                        int i3 = 64 / 0;
                    }
                    IDFlowClient2.savedCounter = (IDFlowClient2.counter + 83) % 128;
                    return unit;
                }
            case 14:
                {
                    int i1 = IDFlowClient2.savedCounter + 7;
                    IDFlowClient2.counter = i1 % 128;
                    // As in mode 12, parity is computed first and the click handler runs before it
                    // is checked.
                    int i2 = i1 % 2;
                    client.onSecondaryClick();
                    if (i2 != 0) {
                        throw null;
                    }
                    int i3 = IDFlowClient2.savedCounter + 49;
                    IDFlowClient2.counter = i3 % 128;
                    if (i3 % 2 != 0) {
                        int i4 = 74 / 0;
                    }
                    return unit;
                }
            case 15:
                {
                    // Both branches send the same dispatch as mode 6, with the client as the only
                    // argument.
                    int i1 = IDFlowClient2.counter + 83;
                    IDFlowClient2.savedCounter = i1 % 128;
                    if (i1 % 2 == 0) {
                        Object[] args = {client};
                        int count1 = FlowTimer.nextThreadCount();
                        int count2 = FlowTimer.nextThreadCount();
                        IDFlowClient2.dispatch(FlowTimer.nextThreadCount(), count2, count1, 1173119667,
                                FlowTimer.nextThreadCount(), -1173119651, args);
                        int i2 = 9 / 0;
                    } else {
                        Object[] args = {client};
                        int count1 = FlowTimer.nextThreadCount();
                        int count2 = FlowTimer.nextThreadCount();
                        IDFlowClient2.dispatch(FlowTimer.nextThreadCount(), count2, count1, 1173119667,
                                FlowTimer.nextThreadCount(), -1173119651, args);
                    }
                    IDFlowClient2.counter = (IDFlowClient2.savedCounter + 73) % 128;
                    return unit;
                }
            case 16:
                {
                    // Both writes go to savedCounter from counter. The second is the one left in
                    // place; for example, counter 4 gives (4 + 15) % 128 = 19.
                    IDFlowClient2.savedCounter = (IDFlowClient2.counter + 77) % 128;
                    client.onExtraClick();
                    int i1 = IDFlowClient2.counter + 15;
                    IDFlowClient2.savedCounter = i1 % 128;
                    if (i1 % 2 == 0) {
                        throw null;
                    }
                    return unit;
                }
            case 17:
                {
                    IDFlowClient2.counter = (IDFlowClient2.savedCounter + 79) % 128;
                    FrameLayout layout = (FrameLayout) client.findViewById(2131361952);
                    IDFlowClient2.savedCounter = (IDFlowClient2.counter + 39) % 128;
                    return layout;
                }
            case 18:
                {
                    int i1 = IDFlowClient2.counter + 115;
                    // Example: counter 14 gives savedCounter 129 % 128 = 1.
                    IDFlowClient2.savedCounter = i1 % 128;
                    if (i1 % 2 == 0) {
                        TextView view = (TextView) client.findViewById(2131362387);
                        throw null;
                    }
                    return (TextView) client.findViewById(2131362387);
                }
            default:
                {
                    char guard = IDFlowClient2.guardChar;
                    // Any mode not matched above, including negative values and values above 18,
                    // lands here and builds a new f_2 from the client.
                    f_2 holder = new f_2(client);
                    IDFlowClient2.savedCounter = (IDFlowClient2.counter + 13) % 128;
                    return holder;
                }
        }
    }
}
