/*
 * Returns one object from IdentActivity, picked by the caseIndex fixed at construction. Cases 0–8
 * and 14–16 return a view found by id, cases 17 and default build a new helper around the
 * activity, and cases 9–13 run an action. As a Function0, each instance can back a lazy value or a
 * callback, so findViewById runs only when invoke does and returns null if the layout is not yet
 * set. Every case also steps the activity's shared slotA/slotB counters modulo 128, and those
 * steps never change what is returned.
 */
package uz.myid.android.sdk.flow2;

import app.net.CodeSource;
import app.net.ResourceCodes;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;

import support.CameraSelectorHolder;

import uz.myid.android.sdk.R;
import uz.myid.android.sdk.core.camera.CameraController;
import uz.myid.android.sdk.crypto2.CameraSide;
import uz.myid.android.sdk.crypto2.ScreenStateHolder;
import uz.myid.android.sdk.ui.flow2.client.IDFlowClient;

// Lazily resolves views, helpers and actions of IdentActivity, selected by case index.
public final class ViewLookup implements Function0 {
    public final int caseIndex;
    public final IdentActivity owner;

    public ViewLookup(IdentActivity owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Any index other than 0–17, including negative ones, falls to the default, which builds a
        // CameraController.
        int op = this.caseIndex;
        // The action cases 9 to 12 return this shared value because they produce nothing of their
        // own.
        r9.m_2 unit = r9.m_2.a;
        IdentActivity identActivity = this.owner;
        switch (op) {
            case 0:
                identActivity.slotB = (identActivity.slotA + 79) % 128;
                // The found view is cast to LinearLayout, so a layout that declares another type
                // at this id makes the cast throw ClassCastException.
                LinearLayout linearLayout = (LinearLayout) identActivity.findViewById(R.id.layoutCapture);
                identActivity.slotB = (identActivity.slotA + 121) % 128;
                return linearLayout;
            case 1:
                int i = identActivity.slotA + 109;
                int i2 = i % 128;
                identActivity.slotB = i2;
                if (i % 2 == 0) {
                    LinearLayout captureSizeLayout = (LinearLayout) identActivity.findViewById(R.id.layoutCaptureSize);
                    throw null;
                }
                return (LinearLayout) identActivity.findViewById(R.id.layoutCaptureSize);
            case 2:
                identActivity.slotA = (identActivity.slotB + 117) % 128;
                // This is the CameraX PreviewView from the activity's layout.
                PreviewView previewView = (PreviewView) identActivity.findViewById(R.id.previewView);
                identActivity.slotA = (identActivity.slotB + 51) % 128;
                return previewView;
            case 3:
                int i3 = identActivity.slotB + 73;
                int i4 = i3 % 128;
                identActivity.slotA = i4;
                if (i3 % 2 != 0) {
                    IDFlowClient flowClient = (IDFlowClient) identActivity.findViewById(R.id.overlay2View);
                    throw null;
                }
                // overlay2View is cast to IDFlowClient here, while ProgressViewLookup casts the
                // same id to OverlayView. Each cast holds only for its own activity's layout.
                return (IDFlowClient) identActivity.findViewById(R.id.overlay2View);
            case 4:
                identActivity.slotA = (identActivity.slotB + 29) % 128;
                ImageView imageView = (ImageView) identActivity.findViewById(R.id.overlayImageView);
                identActivity.slotB = (identActivity.slotA + 55) % 128;
                return imageView;
            case 5:
                identActivity.slotA = (identActivity.slotB + 1) % 128;
                // The back button is found first, and the counter step after it does not affect
                // which view is returned.
                ImageButton imageButton = (ImageButton) identActivity.findViewById(R.id.backButton);
                int i5 = identActivity.slotB + 73;
                identActivity.slotA = i5 % 128;
                if (i5 % 2 != 0) {
                    throw null;
                }
                return imageButton;
            case 6:
                identActivity.slotB = (identActivity.slotA + 29) % 128;
                // This is the settings button from the activity's layout.
                ImageButton imageButton2 = (ImageButton) identActivity.findViewById(R.id.btnSettings);
                identActivity.slotA = (identActivity.slotB + 61) % 128;
                return imageButton2;
            case 7:
                int i6 = identActivity.slotB + 23;
                identActivity.slotA = i6 % 128;
                AppCompatButton menuButton;
                if (i6 % 2 != 0) {
                    menuButton = (AppCompatButton) identActivity.findViewById(R.id.btnMenu);
                    int i20 = 6 / 0;
                } else {
                    menuButton = (AppCompatButton) identActivity.findViewById(R.id.btnMenu);
                }
                return menuButton;
            case 8:
                int i7 = identActivity.slotB + 41;
                identActivity.slotA = i7 % 128;
                if (i7 % 2 != 0) {
                    AppCompatButton continueButton = (AppCompatButton) identActivity.findViewById(R.id.btnContinue);
                    throw null;
                }
                // The continue button found here is returned unchanged; the counter step after the
                // lookup only updates slotB.
                AppCompatButton appCompatButton = (AppCompatButton) identActivity.findViewById(R.id.btnContinue);
                identActivity.slotB = (identActivity.slotA + 125) % 128;
                return appCompatButton;
            case 9:
                int i8 = identActivity.slotA + 123;
                identActivity.slotB = i8 % 128;
                // Both arms of the ternary make the same test, so the branch depends only on
                // whether the screen state's count has reached 3.
                if (i8 % 2 == 0 ? identActivity.getScreenState().getCount() >= 3 : identActivity.getScreenState().getCount() >= 3) {
                    // With a count of 3 or more, only a Front side that is not locked leads to a
                    // dispatch with CameraSide.Back. A Back or Finish side only steps the counter,
                    // and a locked Front side does nothing.
                    if (identActivity.getScreenState().getSide() != CameraSide.Front) {
                        identActivity.slotB = (identActivity.slotA + 69) % 128;
                    } else if (!identActivity.getScreenState().isLocked()) {
                        Object[] objArr = {identActivity, CameraSide.Back};
                        int next = ResourceCodes.next();
                        int next2 = ResourceCodes.next();
                        // next and next2 are drawn before the two inline calls, so the codes are
                        // consumed in a different order from the argument positions. Reordering
                        // these lines would change which code lands in which slot. The dispatch
                        // result is discarded.
                        IdentActivity.invokeDispatch(-1044716318, 1044716319, ResourceCodes.next(), next2, ResourceCodes.next(), next, objArr);
                    }
                } else {
                    // Below 3, the holder and count + 1 are dispatched to ScreenStateHolder; for
                    // example, a count of 1 sends 2. Repeated invocations therefore climb to 3
                    // before the side check above can run.
                    Object[] objArr2 = new Object[2];
                    ScreenStateHolder screenState = identActivity.getScreenState();
                    objArr2[0] = screenState;
                    objArr2[1] = Integer.valueOf(screenState.getCount() + 1);
                    int next3 = CodeSource.next();
                    int next4 = CodeSource.next();
                    int next5 = CodeSource.next();
                    // The codes are again drawn in statement order, with next3, next4 and next5
                    // first and the inline call last, and then passed in a different argument
                    // order.
                    ScreenStateHolder.invokeDispatch(-186621962, CodeSource.next(), next4, 186621962, next3, next5, objArr2);
                }
                return unit;
            case 10:
                identActivity.slotA = (identActivity.slotB + 55) % 128;
                // finish only schedules closing the activity, so the counter step after it still
                // runs and the shared value is still returned.
                identActivity.finish();
                identActivity.slotB = (identActivity.slotA + 63) % 128;
                return unit;
            case 11:
                int i9 = identActivity.slotB + 29;
                int i10 = i9 % 128;
                identActivity.slotA = i10;
                if (i9 % 2 != 0) {
                    Object[] objArr3 = {identActivity};
                    int next6 = ResourceCodes.next();
                    int next7 = ResourceCodes.next();
                    // The dispatch receives only the activity. Its result is discarded, and the
                    // shared value is returned instead.
                    IdentActivity.invokeDispatch(-1092439050, 1092439055, ResourceCodes.next(), next7, ResourceCodes.next(), next6, objArr3);
                    int i11 = 46 / 0;
                } else {
                    Object[] objArr4 = {identActivity};
                    int next8 = ResourceCodes.next();
                    int next9 = ResourceCodes.next();
                    IdentActivity.invokeDispatch(-1092439050, 1092439055, ResourceCodes.next(), next9, ResourceCodes.next(), next8, objArr4);
                }
                return unit;
            case 12:
                int i12 = identActivity.slotB + 71;
                int i13 = i12 % 128;
                identActivity.slotA = i13;
                // The UI refresh runs before the parity check on the counter sum.
                identActivity.updateUi();
                if (i12 % 2 != 0) {
                    int i14 = 98 / 0;
                }
                return unit;
            case 13:
                int i15 = identActivity.slotC;
                Object[] objArr5 = {identActivity};
                int next10 = ResourceCodes.next();
                int next11 = ResourceCodes.next();
                // The dispatch result is cast to r9.m_2, so a call that returns another type
                // throws ClassCastException here.
                return (r9.m_2) IdentActivity.invokeDispatch(-2047690406, 2047690415, ResourceCodes.next(), next11, ResourceCodes.next(), next10, objArr5);
            case 14:
                int i16 = identActivity.slotB + 119;
                identActivity.slotA = i16 % 128;
                if (i16 % 2 != 0) {
                    // previewContainer is cast to ConstraintLayout here, while ProgressViewLookup
                    // casts the same id to LinearLayout.
                    ConstraintLayout containerLayout = (ConstraintLayout) identActivity.findViewById(R.id.previewContainer);
                    throw null;
                }
                ConstraintLayout constraintLayout = (ConstraintLayout) identActivity.findViewById(R.id.previewContainer);
                int i21 = identActivity.slotB + 75;
                identActivity.slotA = i21 % 128;
                if (i21 % 2 != 0) {
                    throw null;
                }
                return constraintLayout;
            case 15:
                identActivity.slotB = (identActivity.slotA + 85) % 128;
                // This is the title bar TextView; the counter steps on either side of the lookup
                // do not touch it.
                TextView textView = (TextView) identActivity.findViewById(R.id.titleBar);
                identActivity.slotB = (identActivity.slotA + 87) % 128;
                return textView;
            case 16:
                identActivity.slotA = (identActivity.slotB + 33) % 128;
                // This is the status TextView from the activity's layout.
                TextView textView2 = (TextView) identActivity.findViewById(R.id.statusTextView);
                identActivity.slotA = (identActivity.slotB + 53) % 128;
                return textView2;
            case 17:
                int i17 = identActivity.slotC;
                // Each invoke builds a new CameraSelectorHolder, so a caller that needs a single
                // instance must keep the first one, for example behind a lazy wrapper.
                CameraSelectorHolder cameraSelectorHolder = new CameraSelectorHolder(identActivity);
                identActivity.slotB = (identActivity.slotA + 7) % 128;
                return cameraSelectorHolder;
            default:
                int i18 = identActivity.slotC;
                // The activity fills both constructor parameters, and a new controller is built on
                // every invoke.
                CameraController cameraController = new CameraController(identActivity, identActivity);
                int i19 = identActivity.slotA + 111;
                identActivity.slotB = i19 % 128;
                if (i19 % 2 != 0) {
                    return cameraController;
                }
                throw null;
        }
    }
}
