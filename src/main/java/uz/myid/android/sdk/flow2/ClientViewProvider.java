/*
 * Lets one Function0 class serve as several lazy view lookups and actions for a
 * ManualInputActivity. invoke branches on selector: it finds a view by a fixed resource id,
 * finishes the activity, proceeds when the activity is ready, or forwards to
 * ManualInputActivity.dispatch. Most branches also move the activity's static guard counters, and
 * the parity of those counters decides whether the branch returns or throws. So the same selector
 * can behave differently depending on earlier calls.
 */
package uz.myid.android.sdk.flow2;

import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.input.InputField;
import app.net.KeyedCallHelper;

public final class ClientViewProvider implements Function0 {
    public final int selector;
    public final ManualInputActivity client;

    public ClientViewProvider(ManualInputActivity client, int selector) {
        this.selector = selector;
        this.client = client;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        // r9.m_2.a is what the action branches 1 and 2 return instead of a view.
        r9.m_2 unit = r9.m_2.a;
        ManualInputActivity client = this.client;
        switch (selector) {
            case 0:
                {
                    int next = ManualInputActivity.guardCheck + 67;
                    ManualInputActivity.guardState = next % 128;
                    // Returns the button only when guardCheck is odd; for example, 1 gives 68,
                    // which is even. An even guardCheck makes the sum odd and throws a
                    // NullPointerException.
                    if (next % 2 != 0) {
                        ImageButton button = (ImageButton) client.findViewById(2131361910);
                        throw null;
                    }
                    ImageButton button = (ImageButton) client.findViewById(2131361910);
                    ManualInputActivity.guardState = (ManualInputActivity.guardCheck + 103) % 128;
                    return button;
                }
            case 1:
                {
                    int next = ManualInputActivity.guardState + 83;
                    ManualInputActivity.guardCheck = next % 128;
                    int parity = next % 2;
                    // finish() runs before the parity test. An odd guardState (even sum) finishes
                    // the activity and then throws a NullPointerException; an even guardState
                    // returns r9.m_2.a.
                    client.finish();
                    if (parity == 0) {
                        throw null;
                    }
                    return unit;
                }
            case 2:
                {
                    int next = ManualInputActivity.guardState + 35;
                    ManualInputActivity.guardCheck = next % 128;
                    // An odd guardState reads isReady and then throws ArithmeticException at the
                    // division by zero. An even guardState does nothing further unless isReady is
                    // true.
                    if (next % 2 == 0) {
                        boolean ready = client.isReady();
                        int trap = 52 / 0;
                        if (!ready) {
                            return unit;
                        }
                    } else if (!client.isReady()) {
                        return unit;
                    }
                    // On the path that reaches here, guardCheck was just set to an odd value, so
                    // after is even and proceed runs once before returning. For example,
                    // guardState 0 gives guardCheck 35 and after 74.
                    int after = ManualInputActivity.guardCheck + 39;
                    ManualInputActivity.guardState = after % 128;
                    if (after % 2 != 0) {
                        client.proceed();
                        throw null;
                    }
                    client.proceed();
                    return unit;
                }
            case 3:
                {
                    int next = ManualInputActivity.guardCheck + 119;
                    ManualInputActivity.guardState = next % 128;
                    // Same rule as case 0: the button comes back only for an odd guardCheck.
                    if (next % 2 != 0) {
                        AppCompatButton button = (AppCompatButton) client.findViewById(2131361914);
                        throw null;
                    }
                    return (AppCompatButton) client.findViewById(2131361914);
                }
            case 4:
                {
                    ManualInputActivity.guardState = (ManualInputActivity.guardCheck + 117) % 128;
                    InputField field = (InputField) client.findViewById(2131362081);
                    // The write above leaves guardCheck untouched, so the field is returned only
                    // when guardCheck is odd.
                    int next = ManualInputActivity.guardCheck + 15;
                    ManualInputActivity.guardState = next % 128;
                    if (next % 2 != 0) {
                        throw null;
                    }
                    return field;
                }
            case 5:
                {
                    ManualInputActivity.Companion companion = ManualInputActivity.Companion;
                    Object[] args = {client};
                    int first = KeyedCallHelper.sampleUptime();
                    // Samples uptime four times, the first before the rest, and passes the samples
                    // with a fixed pair of key numbers and the client in an array; whatever
                    // dispatch returns is handed back unchanged.
                    return ManualInputActivity.dispatch(KeyedCallHelper.sampleUptime(), 934653705, KeyedCallHelper.sampleUptime(), first, -934653703, KeyedCallHelper.sampleUptime(), args);
                }
            case 6:
                {
                    int next = ManualInputActivity.guardState + 75;
                    ManualInputActivity.guardCheck = next % 128;
                    InputField field;
                    // An odd guardState makes next even and ends in ArithmeticException after the
                    // lookup. Otherwise guardState is even, after is odd, and the field is
                    // returned; for example, 0 gives 75 and then 3.
                    if (next % 2 == 0) {
                        field = (InputField) client.findViewById(2131362079);
                        int trap = 29 / 0;
                    } else {
                        field = (InputField) client.findViewById(2131362079);
                    }
                    int after = ManualInputActivity.guardState + 3;
                    ManualInputActivity.guardCheck = after % 128;
                    if (after % 2 == 0) {
                        throw null;
                    }
                    return field;
                }
            case 7:
                {
                    // The field is returned only for an odd guardCheck.
                    int next = ManualInputActivity.guardCheck + 7;
                    ManualInputActivity.guardState = next % 128;
                    if (next % 2 != 0) {
                        InputField field = (InputField) client.findViewById(2131362080);
                        throw null;
                    }
                    return (InputField) client.findViewById(2131362080);
                }
            case 8:
                {
                    ManualInputActivity.Companion companion = ManualInputActivity.Companion;
                    Object[] args = {client};
                    int first = KeyedCallHelper.sampleUptime();
                    // Same call shape as case 5, with a different key pair.
                    return ManualInputActivity.dispatch(KeyedCallHelper.sampleUptime(), -560108050, KeyedCallHelper.sampleUptime(), first, 560108051, KeyedCallHelper.sampleUptime(), args);
                }
            case 9:
                {
                    // This branch has no parity test: both writes go to guardCheck and the field
                    // found is returned.
                    ManualInputActivity.guardCheck = (ManualInputActivity.guardState + 37) % 128;
                    InputField field = (InputField) client.findViewById(2131362078);
                    ManualInputActivity.guardCheck = (ManualInputActivity.guardState + 73) % 128;
                    return field;
                }
            default:
                {
                    // Any selector outside 0 to 9, including negatives, lands here. An odd
                    // guardState makes the sum even and throws ArithmeticException after the
                    // lookup; an even guardState returns the field.
                    int next = ManualInputActivity.guardState + 59;
                    ManualInputActivity.guardCheck = next % 128;
                    InputField field;
                    if (next % 2 == 0) {
                        field = (InputField) client.findViewById(2131362076);
                        int trap = 78 / 0;
                    } else {
                        field = (InputField) client.findViewById(2131362076);
                    }
                    return field;
                }
        }
    }
}
