/*
 * Lets one Function0 class act as many lazy view lookups and actions for a DocumentScanActivity.
 * invoke branches on selector to find a view by a fixed resource id, forward to
 * DocumentScanActivity.dispatch, finish the activity, clear its processing flag, or choose which
 * camera side to open next. Most branches read and write the activity's static guard counters, and
 * the parity of a counter decides whether the branch returns or throws, so results depend on the
 * order of earlier calls.
 */
package uz.myid.android.sdk.flow2;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.domain.model.document.DocumentType;
import uz.myid.android.sdk.flow.screen.widget.PreviewOverlayView;
import app.net.KeyedCallHelperAlt;
import uz.myid.android.sdk.crypto2.CameraSide;
import uz.myid.android.sdk.crypto2.MrzRecognizerViewModel;

public final class ScreenViewProvider implements Function0 {
    public final int selector;
    public final DocumentScanActivity activity;

    public ScreenViewProvider(DocumentScanActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        // Returned by the branches that only act: 0, 6, 11 and 12.
        r9.m_2 unit = r9.m_2.a;
        DocumentScanActivity activity = this.activity;
        switch (selector) {
            case 0:
                // No parity test here: finish runs and r9.m_2.a is returned.
                DocumentScanActivity.guardState = (DocumentScanActivity.guardCheck + 117) % 128;
                activity.finish();
                DocumentScanActivity.guardCheck = (DocumentScanActivity.guardState + 117) % 128;
                return unit;
            case 1:
                {
                    int seed = DocumentScanActivity.guardSeed;
                    Object[] args = {activity};
                    // Four uptime samples are taken, the first before the rest, and passed with a
                    // fixed key pair and the activity. The result is cast to LinearLayout, so a
                    // different returned type raises ClassCastException.
                    int first = KeyedCallHelperAlt.sampleUptime();
                    return (LinearLayout) DocumentScanActivity.dispatch(KeyedCallHelperAlt.sampleUptime(), -2022302445, 2022302453, KeyedCallHelperAlt.sampleUptime(), KeyedCallHelperAlt.sampleUptime(), first, args);
                }
            case 2:
                {
                    int next = DocumentScanActivity.guardCheck + 7;
                    DocumentScanActivity.guardState = next % 128;
                    // The layout is returned only for an odd guardCheck; for example, 1 gives 8,
                    // which is even. An even guardCheck throws a NullPointerException.
                    if (next % 2 != 0) {
                        LinearLayout layout = (LinearLayout) activity.findViewById(2131361949);
                        throw null;
                    }
                    return (LinearLayout) activity.findViewById(2131361949);
                }
            case 3:
                {
                    int seed = DocumentScanActivity.guardSeed;
                    Object[] args = {activity};
                    int first = KeyedCallHelperAlt.sampleUptime();
                    // Same dispatch shape as case 1 with its own key pair; the result is cast to
                    // PreviewView.
                    return (PreviewView) DocumentScanActivity.dispatch(KeyedCallHelperAlt.sampleUptime(), 1939371965, -1939371965, KeyedCallHelperAlt.sampleUptime(), KeyedCallHelperAlt.sampleUptime(), first, args);
                }
            case 4:
                {
                    int next = DocumentScanActivity.guardCheck + 45;
                    DocumentScanActivity.guardState = next % 128;
                    // Same odd-guardCheck rule: 1 + 45 = 46 lets the overlay be returned.
                    if (next % 2 != 0) {
                        PreviewOverlayView overlay = (PreviewOverlayView) activity.findViewById(2131362044);
                        throw null;
                    }
                    return (PreviewOverlayView) activity.findViewById(2131362044);
                }
            case 5:
                {
                    int seed = DocumentScanActivity.guardSeed;
                    Object[] args = {activity};
                    int first = KeyedCallHelperAlt.sampleUptime();
                    // Dispatch as in case 1, with the result cast to ImageView.
                    return (ImageView) DocumentScanActivity.dispatch(KeyedCallHelperAlt.sampleUptime(), 1723728533, -1723728521, KeyedCallHelperAlt.sampleUptime(), KeyedCallHelperAlt.sampleUptime(), first, args);
                }
            case 6:
                {
                    DocumentScanActivity.guardCheck = (DocumentScanActivity.guardState + 111) % 128;
                    Object[] args = {activity};
                    int first = KeyedCallHelperAlt.sampleUptime();
                    // The dispatch result is discarded; this branch runs only for its effect.
                    DocumentScanActivity.dispatch(KeyedCallHelperAlt.sampleUptime(), -627917497, 627917498, KeyedCallHelperAlt.sampleUptime(), KeyedCallHelperAlt.sampleUptime(), first, args);
                    int next = DocumentScanActivity.guardCheck + 121;
                    DocumentScanActivity.guardState = next % 128;
                    // guardCheck was set from guardState + 111, so next has the parity of
                    // guardState. An odd guardState reaches the division by zero after the
                    // dispatch has already run; an even one returns r9.m_2.a. For example, 0 gives
                    // 111 and then 232.
                    if (next % 2 != 0) {
                        int trap = 69 / 0;
                    }
                    return unit;
                }
            case 7:
                {
                    int seed = DocumentScanActivity.guardSeed;
                    Object[] args = {activity};
                    int first = KeyedCallHelperAlt.sampleUptime();
                    // Dispatch as in case 1, with the result cast to ImageButton.
                    return (ImageButton) DocumentScanActivity.dispatch(KeyedCallHelperAlt.sampleUptime(), -769118788, 769118794, KeyedCallHelperAlt.sampleUptime(), KeyedCallHelperAlt.sampleUptime(), first, args);
                }
            case 8:
                {
                    int next = DocumentScanActivity.guardCheck + 35;
                    DocumentScanActivity.guardState = next % 128;
                    ImageButton button;
                    // An even guardCheck makes next odd and throws ArithmeticException after the
                    // lookup. For an odd guardCheck, after is also even, so the button is
                    // returned; for example, 1 gives 36 and 108.
                    if (next % 2 != 0) {
                        button = (ImageButton) activity.findViewById(2131361913);
                        int trap = 82 / 0;
                    } else {
                        button = (ImageButton) activity.findViewById(2131361913);
                    }
                    int after = DocumentScanActivity.guardCheck + 107;
                    DocumentScanActivity.guardState = after % 128;
                    if (after % 2 != 0) {
                        throw null;
                    }
                    return button;
                }
            case 9:
                {
                    DocumentScanActivity.guardCheck = (DocumentScanActivity.guardState + 19) % 128;
                    AppCompatButton button = (AppCompatButton) activity.findViewById(2131361915);
                    // next has the parity of guardState, because 19 + 99 = 118 is even. The button
                    // is returned only for an even guardState; an odd one throws after the lookup.
                    int next = DocumentScanActivity.guardCheck + 99;
                    DocumentScanActivity.guardState = next % 128;
                    if (next % 2 != 0) {
                        throw null;
                    }
                    return button;
                }
            case 10:
                {
                    int next = DocumentScanActivity.guardCheck + 33;
                    DocumentScanActivity.guardState = next % 128;
                    // The button is returned only for an odd guardCheck.
                    if (next % 2 != 0) {
                        AppCompatButton button = (AppCompatButton) activity.findViewById(2131361916);
                        throw null;
                    }
                    AppCompatButton button = (AppCompatButton) activity.findViewById(2131361916);
                    DocumentScanActivity.guardCheck = (DocumentScanActivity.guardState + 47) % 128;
                    return button;
                }
            case 11:
                {
                    DocumentScanActivity.guardState = (DocumentScanActivity.guardCheck + 103) % 128;
                    CameraSide side = activity.getViewModel().getState();
                    // Back (1) does nothing, Front (2) opens the Back side, and Finish (3) chooses
                    // by document type. A state whose slot is 0 throws
                    // NoWhenBranchMatchedException.
                    switch (NavigationSwitchMaps.cameraSideMapping[side.ordinal()]) {
                        case 1:
                            break;
                        case 2:
                            DocumentScanActivity.openSide(activity, CameraSide.Back);
                            break;
                        case 3:
                            {
                                MrzRecognizerViewModel viewModel = activity.getViewModel();
                                int check = MrzRecognizerViewModel.stateB;
                                int next = check + 37;
                                MrzRecognizerViewModel.stateA = next % 128;
                                // Continues only when MrzRecognizerViewModel.stateB is odd; an
                                // even value throws before the document type is read.
                                if (next % 2 != 0) {
                                    throw null;
                                }
                                DocumentType documentType = viewModel.flowClient;
                                check += 91;
                                MrzRecognizerViewModel.stateA = check % 128;
                                int mapped;
                                // A null flowClient is given -1, so it falls through to no action,
                                // as TypeC (3) does.
                                if (documentType == null) {
                                    DocumentScanActivity.guardState = (DocumentScanActivity.guardCheck + 101) % 128;
                                    mapped = -1;
                                } else {
                                    mapped = NavigationSwitchMaps.documentTypeMapping[documentType.ordinal()];
                                    DocumentScanActivity.guardState = (DocumentScanActivity.guardCheck + 13) % 128;
                                }
                                // Passport (1) opens the Back side, TypeI (2) opens the Front
                                // side, and any other value opens nothing.
                                if (mapped != 1) {
                                    if (mapped != 2) {
                                        break;
                                    }
                                    DocumentScanActivity.openSide(activity, CameraSide.Front);
                                    break;
                                }
                                DocumentScanActivity.openSide(activity, CameraSide.Back);
                                break;
                            }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // Whatever side was chosen, r9.m_2.a is returned only when guardCheck is odd
                    // at this point; otherwise a NullPointerException follows the side change.
                    int next = DocumentScanActivity.guardCheck + 11;
                    DocumentScanActivity.guardState = next % 128;
                    if (next % 2 != 0) {
                        throw null;
                    }
                    return unit;
                }
            case 12:
                {
                    int next = DocumentScanActivity.guardState + 25;
                    DocumentScanActivity.guardCheck = next % 128;
                    int parity = next % 2;
                    // Clears the processing flag with no parity test.
                    activity.setProcessing(false);
                    return unit;
                }
            case 13:
                {
                    int next = DocumentScanActivity.guardCheck + 111;
                    DocumentScanActivity.guardState = next % 128;
                    // The layout is returned only for an odd guardCheck.
                    if (next % 2 != 0) {
                        ConstraintLayout layout = (ConstraintLayout) activity.findViewById(2131361952);
                        throw null;
                    }
                    return (ConstraintLayout) activity.findViewById(2131361952);
                }
            case 14:
                {
                    int seed = DocumentScanActivity.guardSeed;
                    Object[] args = {activity};
                    int first = KeyedCallHelperAlt.sampleUptime();
                    // Dispatch as in case 1, with the result cast to TextView.
                    return (TextView) DocumentScanActivity.dispatch(KeyedCallHelperAlt.sampleUptime(), 325189051, -325189048, KeyedCallHelperAlt.sampleUptime(), KeyedCallHelperAlt.sampleUptime(), first, args);
                }
            case 15:
                {
                    DocumentScanActivity.guardState = (DocumentScanActivity.guardCheck + 57) % 128;
                    TextView view = (TextView) activity.findViewById(2131362387);
                    int next = DocumentScanActivity.guardCheck + 109;
                    DocumentScanActivity.guardState = next % 128;
                    // The view is looked up first. guardCheck is unchanged by the write above, so
                    // an even guardCheck ends in ArithmeticException and an odd one returns the
                    // view.
                    if (next % 2 != 0) {
                        int trap = 63 / 0;
                    }
                    return view;
                }
            default:
                {
                    int seed = DocumentScanActivity.guardSeed;
                    // A new t0.f_2 is built around the activity on every call, so nothing is
                    // cached in this class.
                    t0.f_2 holder = new t0.f_2(activity);
                    DocumentScanActivity.guardState = (DocumentScanActivity.guardCheck + 111) % 128;
                    return holder;
                }
        }
    }
}
