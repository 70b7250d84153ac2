/*
 * Returns one object from ActivityHelper, picked by the caseIndex fixed at construction. Most
 * cases look up a view by id. Cases 1, 12 and 13 get theirs through ActivityHelper.invokeDispatch,
 * and cases 3–5 build a new helper each time. findViewById runs only when invoke does. Every case
 * also steps slotA/slotB modulo 128 without affecting what it returns.
 */
package uz.myid.android.sdk.idflow;

import app.net.CodeTable;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import kotlin.jvm.functions.Function0;

import support.CameraSelectorHolder;

import uz.myid.android.sdk.R;
import uz.myid.android.sdk.base.controller.ScreenController;
import uz.myid.android.sdk.strings.StringDecoder2;
import uz.myid.android.sdk.ui.idflow.client.OverlayView;

// Lazily resolves views and helpers of ActivityHelper, selected by case index.
public final class ProgressViewLookup implements Function0 {
    public final int caseIndex;

    public final ActivityHelper owner;

    public ProgressViewLookup(ActivityHelper activityHelper, int i) {
        this.caseIndex = i;
        this.owner = activityHelper;
    }

    @Override
    public final Object invoke() {
        // Index 15 and above, as well as negative indexes, fall to the default, which returns
        // previewContainer.
        int i = this.caseIndex;
        ActivityHelper activityHelper = this.owner;
        switch (i) {
            case 0:
                activityHelper.slotB = (activityHelper.slotA + 65) % 128;
                // This is the upload progress bar from the helper's layout.
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) activityHelper.findViewById(R.id.progressBarUploading);
                int i2 = activityHelper.slotB + 21;
                activityHelper.slotA = i2 % 128;
                if (i2 % 2 != 0) {
                    int i12 = 67 / 0;
                }
                return linearProgressIndicator;
            case 1:
                char[] cArr = activityHelper.charTable;
                Object[] objArr = {activityHelper};
                int next = CodeTable.next();
                int next2 = CodeTable.next();
                // Unlike case 0, this progress indicator comes from a dispatched call. The cast
                // throws ClassCastException if that call returns another type.
                return (LinearProgressIndicator) ActivityHelper.invokeDispatch(CodeTable.next(), next2, 4908020, CodeTable.next(), -4908019, next, objArr);
            case 2:
                activityHelper.slotA = (activityHelper.slotB + 91) % 128;
                TextView textView = (TextView) activityHelper.findViewById(R.id.statusTextView);
                int i3 = activityHelper.slotA + 35;
                activityHelper.slotB = i3 % 128;
                if (i3 % 2 == 0) {
                    throw null;
                }
                return textView;
            case 3:
                char[] cArr2 = activityHelper.charTable;
                // A new CameraSelectorHolder is built on each invoke, as in ViewLookup case 17.
                CameraSelectorHolder cameraSelectorHolder = new CameraSelectorHolder(activityHelper);
                int i4 = activityHelper.slotB + 35;
                activityHelper.slotA = i4 % 128;
                if (i4 % 2 != 0) {
                    throw null;
                }
                return cameraSelectorHolder;
            case 4:
                char[] cArr3 = activityHelper.charTable;
                // The size is taken from the preview's current width and height. Before the
                // preview is laid out both read 0, so the object gets whatever size the preview
                // had at call time, for example 1080 by 1440.
                StringDecoder2 stringDecoder2 = new StringDecoder2(activityHelper.getPreview().getWidth(), activityHelper.getPreview().getHeight());
                activityHelper.slotA = (activityHelper.slotB + 9) % 128;
                return stringDecoder2;
            case 5:
                char[] cArr4 = activityHelper.charTable;
                // A new ScreenController bound to the helper is built on each invoke.
                ScreenController screenController = new ScreenController(activityHelper);
                activityHelper.slotB = (activityHelper.slotA + 119) % 128;
                return screenController;
            case 6:
                activityHelper.slotB = (activityHelper.slotA + 35) % 128;
                // This is the camera layout found by id; the step after it updates only slotA.
                LinearLayout linearLayout = (LinearLayout) activityHelper.findViewById(R.id.layoutCamera);
                int i5 = activityHelper.slotB + 1;
                activityHelper.slotA = i5 % 128;
                if (i5 % 2 != 0) {
                    throw null;
                }
                return linearLayout;
            case 7:
                activityHelper.slotB = (activityHelper.slotA + 71) % 128;
                // This is the hint TextView from the helper's layout.
                TextView textView2 = (TextView) activityHelper.findViewById(R.id.hintTextView);
                int i6 = activityHelper.slotA + 13;
                activityHelper.slotB = i6 % 128;
                if (i6 % 2 == 0) {
                    throw null;
                }
                return textView2;
            case 8:
                int i7 = activityHelper.slotA + 93;
                activityHelper.slotB = i7 % 128;
                PreviewView previewView;
                if (i7 % 2 == 0) {
                    previewView = (PreviewView) activityHelper.findViewById(R.id.previewView);
                    int i13 = 24 / 0;
                } else {
                    // The same preview id is used on both parity paths; only the counter step
                    // after the lookup differs.
                    previewView = (PreviewView) activityHelper.findViewById(R.id.previewView);
                }
                activityHelper.slotB = (activityHelper.slotA + 77) % 128;
                return previewView;
            case 9:
                int i8 = activityHelper.slotA + 57;
                activityHelper.slotB = i8 % 128;
                if (i8 % 2 == 0) {
                    OverlayView overlayView = (OverlayView) activityHelper.findViewById(R.id.overlay2View);
                    throw null;
                }
                // overlay2View is cast to OverlayView here, while ViewLookup casts the same id to
                // IDFlowClient.
                return (OverlayView) activityHelper.findViewById(R.id.overlay2View);
            case 10:
                activityHelper.slotA = (activityHelper.slotB + 79) % 128;
                // This is the title TextView, which is a different id from the titleBar used in
                // ViewLookup.
                TextView textView3 = (TextView) activityHelper.findViewById(R.id.titleView);
                int i9 = activityHelper.slotA + 65;
                activityHelper.slotB = i9 % 128;
                if (i9 % 2 == 0) {
                    throw null;
                }
                return textView3;
            case 11:
                activityHelper.slotB = (activityHelper.slotA + 59) % 128;
                // This is the close button; the counter steps around the lookup do not affect it.
                ImageButton imageButton = (ImageButton) activityHelper.findViewById(R.id.btnClose);
                int i10 = activityHelper.slotA + 125;
                activityHelper.slotB = i10 % 128;
                if (i10 % 2 == 0) {
                    throw null;
                }
                return imageButton;
            case 12:
                char[] cArr5 = activityHelper.charTable;
                Object[] objArr2 = {activityHelper};
                int next3 = CodeTable.next();
                int next4 = CodeTable.next();
                // The ImageButton comes from a dispatched call, and a result of another type
                // throws ClassCastException at the cast.
                return (ImageButton) ActivityHelper.invokeDispatch(CodeTable.next(), next4, 1454650904, CodeTable.next(), -1454650892, next3, objArr2);
            case 13:
                char[] cArr6 = activityHelper.charTable;
                Object[] objArr3 = {activityHelper};
                int next5 = CodeTable.next();
                int next6 = CodeTable.next();
                // The ImageView is obtained the same way as in case 12, through a dispatch cast to
                // ImageView.
                return (ImageView) ActivityHelper.invokeDispatch(CodeTable.next(), next6, -103591061, CodeTable.next(), 103591066, next5, objArr3);
            case 14:
                activityHelper.slotA = (activityHelper.slotB + 121) % 128;
                // This is the frame image from the helper's layout, returned as found.
                ImageView imageView = (ImageView) activityHelper.findViewById(R.id.frameImageView);
                activityHelper.slotA = (activityHelper.slotB + 15) % 128;
                return imageView;
            default:
                int i11 = activityHelper.slotB + 33;
                activityHelper.slotA = i11 % 128;
                if (i11 % 2 != 0) {
                    LinearLayout containerLayout = (LinearLayout) activityHelper.findViewById(R.id.previewContainer);
                    throw null;
                }
                // The default returns previewContainer cast to LinearLayout; a layout declaring
                // another type at this id throws ClassCastException.
                return (LinearLayout) activityHelper.findViewById(R.id.previewContainer);
        }
    }
}
