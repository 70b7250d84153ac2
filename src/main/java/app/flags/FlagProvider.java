/*
 * Exposes one class to many unrelated callback interfaces, with an int variant fixed at
 * construction that only getFlagValue reads. Fourteen shared instances cover variants 0 to 13, and
 * the MediaLoaderHost constructor yields variant 20. getFlagValue switches on the variant to read
 * one measurement setting, get builds a SchedulerSettings from a three-entry priority map,
 * processRegistrar rebuilds a registrar's component list, and convertImage turns a postview
 * capture into a Bitmap. The other overrides are no-ops or return fixed values, and no method
 * changes the instance's only field.
 */
package app.flags;

import app.bridge.BitmapConverter;
import app.bridge.ReaderFactory;
import app.bridge3.TaskAdapter;
import app.tasks.SchedulerEntry;
import app.tasks.SchedulerFlag;
import app.tasks.SchedulerSettings;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.camera.core.ImageProcessingUtil;

import capture.AutoFocusMode;
import capture.AutoFocusState;
import capture.CaptureResultView;
import capture.ExposureState;
import capture.TagData;
import capture.WhiteBalanceState;

import com.google.android.gms.internal.measurement.U1_2;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.gms.internal.measurement.e2_2;
import com.google.android.gms.internal.measurement.i2_2;
import com.google.android.gms.internal.measurement.j2_2;
import com.google.android.gms.internal.measurement.k2_2;
import com.google.android.gms.internal.measurement.r2_2;
import com.google.android.gms.internal.measurement.s2_2;
import com.google.android.gms.internal.measurement.t2_2;
import com.google.android.gms.internal.measurement.u2_2;
import com.google.android.gms.internal.measurement.v2_2;
import com.google.android.gms.internal.measurement.w2_2;
import com.google.firebase.components.ComponentRegistrar;

import components.ComponentSpec;
import components.RegistrarProcessor;

import errors.ErrorAction;

import imaging.CaptureException;
import imaging.ClosableImageReader;
import imaging.ConvertedImage;
import imaging.PluginImage;

import inject.InstanceSource;

import loader.LoadCallback;
import loader.LoadRunner;
import loader.LoadTask;
import loader.ReleaseListener;

import media.MediaLoadTask;
import media.MediaLoaderHost;

import ops.ProcessingStep;

import postview.PostviewInput;

import priority.EventPriority;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FlagProvider implements FlagSupplier, CaptureResultView, InstanceSource, LoadCallback, ProcessingStep, RegistrarProcessor, ReleaseListener, io.sentry.hints.i_2 {
    /**
     * VARIANT_13, like any variant without its own case, falls to the default branch of
     * getFlagValue.
     */
    public  final  static FlagProvider VARIANT_0 = new FlagProvider(0);
    public  final  static FlagProvider VARIANT_1 = new FlagProvider(1);
    public  final  static FlagProvider VARIANT_2 = new FlagProvider(2);
    public  final  static FlagProvider VARIANT_3 = new FlagProvider(3);
    public  final  static FlagProvider VARIANT_4 = new FlagProvider(4);
    public  final  static FlagProvider VARIANT_5 = new FlagProvider(5);
    public  final  static FlagProvider VARIANT_6 = new FlagProvider(6);
    public  final  static FlagProvider VARIANT_7 = new FlagProvider(7);
    public  final  static FlagProvider VARIANT_8 = new FlagProvider(8);
    public  final  static FlagProvider VARIANT_9 = new FlagProvider(9);
    public  final  static FlagProvider VARIANT_10 = new FlagProvider(10);
    public  final  static FlagProvider VARIANT_11 = new FlagProvider(11);
    public  final  static FlagProvider VARIANT_12 = new FlagProvider(12);
    public  final  static FlagProvider VARIANT_13 = new FlagProvider(13);
    
    /**
     * Final and read only by getFlagValue, so an instance's flag choice never changes after
     * construction.
     */
    public final int variant;
    public FlagProvider(int variant) {
        this.variant = variant;
    }
    /**
     * The host argument is ignored; variant 20 matches no case in getFlagValue, so these instances
     * return the default branch's value.
     */
    public FlagProvider(MediaLoaderHost host) {
        variant = 20;
    }

    @Override
    public void onReleased() {
    }

    /**
     * These CaptureResultView getters report no capture data: EMPTY tag data, UNKNOWN states, and
     * a timestamp of -1.
     */
    @Override
    public TagData getTagData() {
        return TagData.EMPTY;
    }

    @Override
    public AutoFocusMode getAutoFocusMode() {
        return AutoFocusMode.UNKNOWN;
    }

    @Override
    public long getTimestamp() {
        return -1;
    }

    /**
     * Returns a new list in the same order and of the same length as getComponents(). Named
     * components are copied with every field kept except the sixth constructor argument, which
     * becomes a TaskAdapter holding the name and the original component; the registrar's own list
     * is not modified.
     */
    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        List<ComponentSpec> original = componentRegistrar.getComponents();
        List<ComponentSpec> patched = new ArrayList<>();

        for (ComponentSpec component : original) {
            // Null-named components skip the copy and are added as the same object.
            if (component.name != null) {
                component = new ComponentSpec(
                        component.name,
                        component.providedInterfaces,
                        component.dependencies,
                        component.instantiation,
                        component.type,
                        new TaskAdapter(2, component.name, component),
                        component.publishedEvents
                );
            }
            patched.add(component);
        }

        return patched;
    }

    @Override
    public AutoFocusState getAutoFocusState() {
        return AutoFocusState.UNKNOWN;
    }

    /**
     * Each call builds a fresh map and SchedulerSettings with one SchedulerEntry per priority:
     * DEFAULT gets (30000, 86400000) with no flags, HIGHEST gets (1000, 86400000) with no flags,
     * and VERY_LOW gets (86400000, 86400000) with DEVICE_IDLE.
     */
    @Override
    public Object get() {
        ErrorCallback fakeContext = new ErrorCallback(21);

        Map<EventPriority, SchedulerEntry> hashMap = new HashMap<>();
        Set<SchedulerFlag> flags = Collections.emptySet();

        if (flags == null) {
            throw new NullPointerException("Null flags");
        } else {
            hashMap.put(
                    EventPriority.DEFAULT,
                    new SchedulerEntry(30000L, 86400000L, flags)
            );
        }

        flags = Collections.emptySet();

        if (flags == null) {
            throw new NullPointerException("Null flags");
        } else {
            hashMap.put(
                    EventPriority.HIGHEST,
                    new SchedulerEntry(1000L, 86400000L, flags)
            );
        }

        // The only entry with a flag; the set is unmodifiable, so later code cannot add to it.
        flags = Collections.unmodifiableSet(
                new HashSet<SchedulerFlag>(Arrays.asList(
                        SchedulerFlag.DEVICE_IDLE
                ))
        );

        if (flags == null) {
            throw new NullPointerException("Null flags");
        } else {
            hashMap.put(
                    EventPriority.VERY_LOW,
                    new SchedulerEntry(86400000L, 86400000L, flags)
            );
        }

        // The map holds three distinct enum keys, so this passes only while EventPriority has
        // exactly those three constants; adding a constant without its own put above makes every
        // call throw IllegalStateException.
        if (hashMap.keySet().size() < EventPriority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        } else {
            new HashMap<>();
            return new SchedulerSettings(fakeContext, hashMap);
        }
    }

    @Override
    public ExposureState getExposureState() {
        return ExposureState.UNKNOWN;
    }

    @Override
    public WhiteBalanceState getWhiteBalanceState() {
        return WhiteBalanceState.UNKNOWN;
    }

    // Turns a postview capture (YUV or JPEG) into a bitmap rotated by the capture's rotation.
    public Object convertImage(Object input) throws Exception {
        Object patched = null;
        // Anything other than a PostviewInput holding a PluginImage fails with ClassCastException,
        // which the catch below does not wrap.
        PostviewInput workaround = (PostviewInput) input;
        int inputFormat = workaround.format;
        Object camera2x = workaround.image;
        int rotationDegrees = workaround.rotationDegrees;

        Bitmap fuckCameraX;

        // Declared outside the try so the finally block can close it whichever branch runs or
        // throws; the JPEG branch leaves it null.
        ClosableImageReader camera2XParam = null;

        try {
            if (inputFormat == ImageFormat.YUV_420_888) {
                PluginImage image = (PluginImage) camera2x;
                // Rotations of 90 or 270 degrees swap the output dimensions, as does -90 since -90
                // % 180 is -90; 0 and 180 keep them.
                boolean shouldCropImage = rotationDegrees % 180 != 0;

                // Example: a 640x480 image at 90 degrees gives a 480x640 reader; at 180 degrees it
                // stays 640x480.
                int workaroundCropWidth = shouldCropImage ? image.getHeight() : image.getWidth();
                int workaroundCropHeight = shouldCropImage ? image.getWidth() : image.getHeight();

                camera2XParam = new ClosableImageReader(
                        ReaderFactory.newReader(workaroundCropWidth, workaroundCropHeight, 1, 2)
                );


                // The direct buffer is width * height * 4 bytes of the unrotated size, e.g. 640 *
                // 480 * 4 = 1,228,800.
                ConvertedImage rgbaImage =
                        ImageProcessingUtil.d(
                                image,
                                camera2XParam,
                                ByteBuffer.allocateDirect(image.getWidth() * image.getHeight() * 4),
                                rotationDegrees,
                                false);
                // Closed right after the call and before the null check, so the source is released
                // whether or not a result came back.
                image.close();

                // A null result becomes a CaptureException; the finally block still closes the
                // reader.
                if (rgbaImage == null) {
                    throw new CaptureException("Can't covert YUV to RGB", 0, null);
                }

                Bitmap temp = BitmapConverter.toBitmap(rgbaImage);
                // Closed only after its Bitmap has been made from it.
                rgbaImage.close();
                fuckCameraX = temp;
            } else if (inputFormat == ImageFormat.JPEG || inputFormat == 4101) {
                PluginImage tempImg = (PluginImage) camera2x;

                Bitmap temp = BitmapConverter.toBitmap(tempImg);

                // The image is closed once decoded; rotation then works on the Bitmap alone.
                tempImg.close();

                Matrix matrix = new Matrix();
                matrix.postRotate(rotationDegrees);
                // The matrix rotates the whole decoded bitmap with filtering on; rotating a
                // 640x480 bitmap by 90 degrees yields 480x640.
                fuckCameraX = Bitmap.createBitmap(
                        temp,
                        0,
                        0,
                        temp.getWidth(),
                        temp.getHeight(),
                        matrix,
                        true);
            } else {
                // As an IllegalArgumentException this is not caught below and reaches the caller
                // unwrapped.
                throw new IllegalArgumentException("Invalid postview image format : " + inputFormat);
            }
            patched = fuckCameraX;
        } catch (UnsupportedOperationException workaround2) {
            // Only UnsupportedOperationException is wrapped; the label is YUV for YUV_420_888 and
            // JPEG for every other format, 4101 included.
            String inputFormatString = inputFormat == ImageFormat.YUV_420_888 ? "YUV" : "JPEG";
            throw new CaptureException("Can't convert " + inputFormatString + " to bitmap", 0, workaround2);
        } finally {
            if (camera2XParam != null) {
                camera2XParam.close();
            }
        }
        return patched;
    }

    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo parameter1, io.flutter.view.p_2 parameter2) {
    }

    /**
     * Each load callback does nothing beyond casting the task to MediaLoadTask, so a task of
     * another type throws ClassCastException.
     */
    @Override
    public void onLoadCanceled(LoadTask task, long texturePtr, long bytesSent, boolean bytesTotal) {
        MediaLoadTask event = (MediaLoadTask) task;
    }

    @Override
    public void onLoadCompleted(LoadTask task, long texturePtr, long bytesSent) {
        MediaLoadTask event = (MediaLoadTask) task;
    }

    /**
     * Returns LoadRunner.DEFAULT_ERROR_ACTION for every error, whatever the other arguments.
     */
    @Override
    public ErrorAction onLoadError(LoadTask task, long texturePtr, long bytesSent, IOException bytesTotal, int deviceId) {
        MediaLoadTask event = (MediaLoadTask) task;
        return LoadRunner.DEFAULT_ERROR_ACTION;
    }

    /**
     * Each case returns one boxed setting: Long for cases 0 and 2, Integer for 1, 4 and 6, String
     * for 3, and Boolean for the rest. Each key string and literal must stay paired with its case,
     * since callers pick a setting only through the variant.
     */
    @Override
    public Object getFlagValue() {
        switch (variant) {
            case 0: {
                List registered = FlagRegistry.registeredFlags;
                com.google.android.gms.internal.measurement.n1_2.Y.get();
                return (Long) com.google.android.gms.internal.measurement.p1_2.a.f(604800000L,
                        "measurement.sdk.attribution.cache.ttl", 61).get();
            }
            case 1: {
                List registered = FlagRegistry.registeredFlags;
                com.google.android.gms.internal.measurement.n1_2.Y.get();
                // The Long is narrowed to int, so a value outside the int range keeps only its low
                // 32 bits; cases 4 and 6 do the same.
                return (int) ((Long) com.google.android.gms.internal.measurement.p1_2.a.f(1L,
                        "measurement.dma_consent.max_daily_dcu_realtime_events", 18).get()).longValue();
            }
            case 2: {
                List registered = FlagRegistry.registeredFlags;
                com.google.android.gms.internal.measurement.n1_2.Y.get();
                return (Long) com.google.android.gms.internal.measurement.p1_2.a.f(3600000L,
                        "measurement.session.engagement_interval", 12).get();
            }
            case 3: {
                List registered = FlagRegistry.registeredFlags;
                com.google.android.gms.internal.measurement.n1_2.Y.get();
                return (String) com.google.android.gms.internal.measurement.p1_2.a.h("measurement.rb.attribution.query_parameters_to_remove",
                        59, "").get();
            }
            case 4: {
                List registered = FlagRegistry.registeredFlags;
                com.google.android.gms.internal.measurement.n1_2.Y.get();
                return (int) ((Long) com.google.android.gms.internal.measurement.p1_2.a.f(90L,
                        "measurement.rb.attribution.client.min_time_after_boot_seconds", 55).get()).longValue();
            }
            case 5: {
                List registered = FlagRegistry.registeredFlags;
                com.google.android.gms.internal.measurement.n1_2.Y.get();
                return (Boolean) com.google.android.gms.internal.measurement.p1_2.a.b(31,
                        "measurement.config.notify_trigger_uris_on_backgrounded", true).get();
            }
            case 6: {
                List registered = FlagRegistry.registeredFlags;
                com.google.android.gms.internal.measurement.n1_2.Y.get();
                return (int) ((Long) com.google.android.gms.internal.measurement.p1_2.a.f(65536L,
                        "measurement.upload.max_bundle_size", 66).get()).longValue();
            }
            case 7: {
                List registered = FlagRegistry.registeredFlags;
                // Cases 7 to 9 and 11 cast a nested static field before reading, so a value of
                // another type there throws ClassCastException.
                com.google.android.gms.internal.measurement.T1_2 flagsImpl = (com.google.android.gms.internal.measurement.T1_2) com.google.android.gms.internal.measurement.S1_2.Y.X.X;
                return (Boolean) U1_2.a.get();
            }
            case 8: {
                List registered = FlagRegistry.registeredFlags;
                com.google.android.gms.internal.measurement.H1_2 flagsImpl = (com.google.android.gms.internal.measurement.H1_2) com.google.android.gms.internal.measurement.G1_2.Y.X.X;
                return (Boolean) com.google.android.gms.internal.measurement.I1_2.a.get();
            }
            case 9: {
                List registered = FlagRegistry.registeredFlags;
                v2_2 flagsImpl = (v2_2) u2_2.Y.X.X;
                return (Boolean) w2_2.a.get();
            }
            case 10: {
                List registered = FlagRegistry.registeredFlags;
                c2_2.Y.get();
                return (Boolean) e2_2.a.b(7, "measurement.rb.attribution.enable_trigger_redaction", true).get();
            }
            case 11: {
                List registered = FlagRegistry.registeredFlags;
                j2_2 flagsImpl = (j2_2) i2_2.Y.X.X;
                return (Boolean) k2_2.b.get();
            }
            case 12: {
                com.google.android.gms.internal.measurement.Q1_2 flagsImpl = (com.google.android.gms.internal.measurement.Q1_2) com.google.android.gms.internal.measurement.P1_2.Y.X.X;
                // Unboxing to boolean means a null from get() throws NullPointerException here and
                // in the default case, whereas cases 5 and 7 to 11 would return null unchanged.
                boolean booleanValue = (Boolean) com.google.android.gms.internal.measurement.R1_2.a.get();
                return new Boolean(booleanValue);
            }
            // Reached by VARIANT_13, by variant 20 from the MediaLoaderHost constructor, and by
            // any other unmatched variant.
            default: {
                s2_2 flagsImpl = (s2_2) r2_2.Y.X.X;
                boolean booleanValue = (Boolean) t2_2.a.get();
                return new Boolean(booleanValue);
            }
        }
    }
}
