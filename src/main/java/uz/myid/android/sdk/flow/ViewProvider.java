/*
 * Lets the flow client fetch its screen parts through one Function0 class, with one instance per
 * variant. Most variants look up a view by id in the client's layout and cast it. The others build
 * a StringDecoder2 from the measured view's width and height, return a `values` object produced by
 * IDFlowClient.dispatch, or create a new CameraSelectorHolder. Most branches also advance the
 * static sequenceCounter and sequenceShadow on IDFlowClient, so each call changes that shared
 * state.
 */
package uz.myid.android.sdk.flow;

import app.net.RandomSource;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import kotlin.jvm.functions.Function0;

import camera.CameraSelectorHolder;

import uz.myid.android.sdk.R;
import uz.myid.android.sdk.layout.values;
import uz.myid.android.sdk.strings.StringDecoder2;

/** Supplies the flow screen's views and helpers; the variant picks which one. */
public final class ViewProvider implements Function0 {
    /**
     * Selects the branch of invoke. 0 gives the size pair, 1 the camera-disabled layout, 2 the
     * dispatch result, and 3 to 15 single views; any other value gives a CameraSelectorHolder.
     */
    public final int variant;
    public final IDFlowClient flow;

    public ViewProvider(IDFlowClient client, int variant) {
        this.variant = variant;
        this.flow = client;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                int marker = IDFlowClient.classInitMarker;
                // Width and height are read at the moment invoke runs and boxed as Integers, so
                // the result captures the size at that time and is not updated if the view later
                // changes size.
                StringDecoder2 size = new StringDecoder2(Integer.valueOf(this.flow.getMeasuredView().getWidth()), Integer.valueOf(this.flow.getMeasuredView().getHeight()));
                // With sequenceCounter 50, sequenceShadow becomes (50 + 89) % 128 = 11.
                IDFlowClient.sequenceShadow = (IDFlowClient.sequenceCounter + 89) % 128;
                return size;
            }
            case 1: {
                IDFlowClient.sequenceShadow = (IDFlowClient.sequenceCounter + 15) % 128;
                // findViewById returns null when the id is not in the current content view, and
                // the cast passes that null through; a view of a different class makes the cast
                // throw ClassCastException.
                LinearLayout cameraDisabledView = (LinearLayout) this.flow.findViewById(R.id.camera_disabled_view);
                IDFlowClient.sequenceCounter = (IDFlowClient.sequenceShadow + 95) % 128;
                return cameraDisabledView;
            }
            case 2: {
                int marker = IDFlowClient.classInitMarker;
                // The client is the only argument passed. The call's arguments are evaluated left
                // to right, so the third argument gets the third random draw, the fourth gets
                // second, the fifth gets the fourth draw and the sixth gets first.
                Object[] args = {this.flow};
                int first = RandomSource.nextInt();
                int second = RandomSource.nextInt();
                // The cast throws ClassCastException if dispatch returns anything other than a
                // `values` instance.
                return (values) IDFlowClient.dispatch(906241888, -906241886, RandomSource.nextInt(), second, RandomSource.nextInt(), first, args);
            }
            case 3: {
                IDFlowClient.sequenceCounter = (IDFlowClient.sequenceShadow + 75) % 128;
                // Each view branch repeats its lookup on every invoke. Nothing is cached here, so
                // the caller decides whether to keep the result.
                TextView centerMessage = (TextView) this.flow.findViewById(R.id.id_flow_tv_center_message);
                int counter = IDFlowClient.sequenceCounter + 95;
                IDFlowClient.sequenceShadow = counter % 128;
                if (counter % 2 == 0) {
                    throw null;
                }
                return centerMessage;
            }
            case 4: {
                int counter = IDFlowClient.sequenceCounter + 101;
                IDFlowClient.sequenceShadow = counter % 128;
                if (counter % 2 == 0) {
                    PreviewView preview = (PreviewView) this.flow.findViewById(R.id.camera_preview);
                    throw null;
                }
                PreviewView preview = (PreviewView) this.flow.findViewById(R.id.camera_preview);
                IDFlowClient.sequenceShadow = (IDFlowClient.sequenceCounter + 67) % 128;
                return preview;
            }
            case 5: {
                int counter = IDFlowClient.sequenceShadow + 9;
                IDFlowClient.sequenceCounter = counter % 128;
                if (counter % 2 != 0) {
                    uz.myid.android.sdk.flow.widget.IDFlowClient analysis = (uz.myid.android.sdk.flow.widget.IDFlowClient) this.flow.findViewById(R.id.id_flow_analysis);
                    throw null;
                }
                // The fully qualified name is needed because the widget package's IDFlowClient is
                // a different class from this package's IDFlowClient, which the flow field holds.
                uz.myid.android.sdk.flow.widget.IDFlowClient analysis = (uz.myid.android.sdk.flow.widget.IDFlowClient) this.flow.findViewById(R.id.id_flow_analysis);
                IDFlowClient.sequenceShadow = (IDFlowClient.sequenceCounter + 89) % 128;
                return analysis;
            }
            case 6: {
                IDFlowClient.sequenceShadow = (IDFlowClient.sequenceCounter + 109) % 128;
                // For example, sequenceCounter 10 gives sequenceShadow (10 + 109) % 128 = 119, and
                // then sequenceCounter becomes (119 + 85) % 128 = 76.
                ImageButton takePhotoButton = (ImageButton) this.flow.findViewById(R.id.id_flow_btn_take_photo);
                IDFlowClient.sequenceCounter = (IDFlowClient.sequenceShadow + 85) % 128;
                return takePhotoButton;
            }
            case 7: {
                IDFlowClient.sequenceCounter = (IDFlowClient.sequenceShadow + 119) % 128;
                ImageButton closeButton = (ImageButton) this.flow.findViewById(R.id.id_flow_btn_close);
                IDFlowClient.sequenceShadow = (IDFlowClient.sequenceCounter + 69) % 128;
                return closeButton;
            }
            case 8: {
                IDFlowClient.sequenceShadow = (IDFlowClient.sequenceCounter + 15) % 128;
                ImageView centerImage = (ImageView) this.flow.findViewById(R.id.id_flow_iv_center_image);
                int counter = IDFlowClient.sequenceCounter + 111;
                IDFlowClient.sequenceShadow = counter % 128;
                if (counter % 2 == 0) {
                    throw null;
                }
                return centerImage;
            }
            case 9: {
                IDFlowClient.sequenceShadow = (IDFlowClient.sequenceCounter + 3) % 128;
                ImageView leftImage = (ImageView) this.flow.findViewById(R.id.id_flow_iv_left_image);
                // This overwrites the value set just before the lookup. Both are computed from the
                // same sequenceCounter, so only the offset 125 survives.
                IDFlowClient.sequenceShadow = (IDFlowClient.sequenceCounter + 125) % 128;
                return leftImage;
            }
            case 10: {
                int counter = IDFlowClient.sequenceShadow + 15;
                IDFlowClient.sequenceCounter = counter % 128;
                if (counter % 2 != 0) {
                    ImageView backImage = (ImageView) this.flow.findViewById(R.id.id_flow_iv_back_image);
                    throw null;
                }
                ImageView backImage = (ImageView) this.flow.findViewById(R.id.id_flow_iv_back_image);
                IDFlowClient.sequenceCounter = (IDFlowClient.sequenceShadow + 19) % 128;
                return backImage;
            }
            case 11: {
                IDFlowClient.sequenceCounter = (IDFlowClient.sequenceShadow + 97) % 128;
                LinearLayout manualDisabledView = (LinearLayout) this.flow.findViewById(R.id.manual_disabled_view);
                IDFlowClient.sequenceShadow = (IDFlowClient.sequenceCounter + 95) % 128;
                return manualDisabledView;
            }
            case 12: {
                int counter = IDFlowClient.sequenceShadow + 83;
                IDFlowClient.sequenceCounter = counter % 128;
                if (counter % 2 != 0) {
                    LinearProgressIndicator mainProgress = (LinearProgressIndicator) this.flow.findViewById(R.id.id_flow_progress_main);
                    throw null;
                }
                // The view is returned directly, and the counters are not adjusted again after the
                // lookup.
                return (LinearProgressIndicator) this.flow.findViewById(R.id.id_flow_progress_main);
            }
            case 13: {
                IDFlowClient.sequenceCounter = (IDFlowClient.sequenceShadow + 111) % 128;
                LinearProgressIndicator iconProgress = (LinearProgressIndicator) this.flow.findViewById(R.id.id_flow_progress_icon);
                IDFlowClient.sequenceShadow = (IDFlowClient.sequenceCounter + 67) % 128;
                return iconProgress;
            }
            case 14: {
                IDFlowClient.sequenceShadow = (IDFlowClient.sequenceCounter + 45) % 128;
                TextView leftMessage = (TextView) this.flow.findViewById(R.id.id_flow_tv_left_message);
                IDFlowClient.sequenceCounter = (IDFlowClient.sequenceShadow + 19) % 128;
                return leftMessage;
            }
            case 15: {
                int counter = IDFlowClient.sequenceShadow + 25;
                IDFlowClient.sequenceCounter = counter % 128;
                TextView stepMessage;
                if (counter % 2 != 0) {
                    stepMessage = (TextView) this.flow.findViewById(R.id.id_flow_tv_step_message);
                    int trap = 85 / 0;
                } else {
                    stepMessage = (TextView) this.flow.findViewById(R.id.id_flow_tv_step_message);
                }
                // sequenceCounter is recomputed from sequenceShadow here, which replaces the value
                // stored from counter at the start of this branch.
                IDFlowClient.sequenceCounter = (IDFlowClient.sequenceShadow + 119) % 128;
                return stepMessage;
            }
            default: {
                int marker = IDFlowClient.classInitMarker;
                // A new holder wrapping the client is created on every invoke; this class keeps no
                // reference to it.
                CameraSelectorHolder cameraSelectorHolder = new CameraSelectorHolder(this.flow);
                int counter = IDFlowClient.sequenceCounter + 63;
                IDFlowClient.sequenceShadow = counter % 128;
                if (counter % 2 == 0) {
                    throw null;
                }
                return cameraSelectorHolder;
            }
        }
    }
}
