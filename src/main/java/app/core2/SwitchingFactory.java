/*
 * Packs several unrelated roles into one class whose seven untyped slots, first through seventh,
 * mean different things depending on the constructor used and the type code. Under type 7 it acts
 * as a gatekeeping ComponentRuntime: each lookup checks one of the declared-dependency sets, then
 * forwards to the runtime held in seventh. The type 6 constructor stores video inputs that get()
 * reads in its default branch to build an EncoderConfig. Through the general constructor, get()
 * under type 4 builds an AudioEncoder from seven providers, and create() builds a FileStore from
 * factories. In every case the slot contents must match the casts those methods make.
 */
package app.core2;

import android.content.Context;
import android.graphics.Rect;
import android.util.Range;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.audio.AudioBuffers;
import app.audio.AudioEncoder;
import app.audio.AudioFlags;
import app.audio.AudioRecordFactory;
import app.audio.AudioTimestamps;
import app.bridge.AppLog;
import app.callback.Callback;
import app.coll.Registry;
import app.config.ContextConfig;
import app.config.EncoderConfigBuilder;
import app.config.FileStore;
import app.config.StoreEnvironment;
import app.config.StoreLimits;
import app.config.StoreListener;
import app.config.StoreSettings;
import app.context.Context2;
import app.core.Factory;
import app.core.ProviderAdapter;
import app.defer.Deferred;
import app.di.ComponentDescriptor;
import app.di.ComponentRuntime;
import app.di.DeferredDependency;
import app.di.DeferredProvider;
import app.di.Dependency;
import app.di.DependencyEntry;
import app.di.MissingDependencyException;
import app.encoder.DataSpace;
import app.encoder.EncoderConfig;
import app.inject.Instantiator;
import app.inject.Provider;
import app.log.LazyFrameHolder;
import app.lookup.Lookup;
import app.media.AudioSettings;
import app.media.DynamicRangeProfile;
import app.profile.FrameRates;
import app.profile.VideoConfigUtil;
import app.provider.LazyProvider;
import app.report.Reporter;
import app.reporting.ReporterHolder;
import app.session.CameraSession;
import app.switching.SwitchingProvider;
import app.tasks2.VideoSpec;
import app.threads.ThreadPool;
import app.time.Clock;
import app.wrap.ContextHolder;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * A {@link Factory} that can switch between multiple creation strategies.
 *
 * <p>Allows a single class to serve multiple roles, selected by {@link #type}.
 */
public final class SwitchingFactory implements Factory, Instantiator, Lookup, ComponentRuntime {
    /** Selects the role this instance plays. */
    public final int type;
    /**
     * The constructor that runs decides what each slot holds. Under type 7, first holds the
     * directly injectable dependencies and seventh the wrapped runtime, while under type 6, first
     * holds the MIME type.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;

    /**
     * Leaves all seven slots null, so any method that dereferences a slot fails until the slots
     * are assigned through the public fields.
     */
    public SwitchingFactory(int type) {
        this.type = type;
    }

    /**
     * Stores the seven values as given, with no checks. The caller decides what each slot holds,
     * for example the seven providers get() reads under type 4, or the factories and context
     * holder that create() reads.
     */
    public SwitchingFactory(Object first, Object second, Object third, Object fourth, Object fifth,
            Object sixth, Object seventh, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    /**
     * Prepares a debug overlay. The inflated layout goes in second, its text view in third and the
     * window layout params in fourth, while a Rect and two two-element int arrays are allocated
     * into fifth to seventh.
     */
    public SwitchingFactory(Context context) {
        type = 0;
        first = context;
        // Inflating with a null parent means no parent layout params are applied to the root view,
        // so its window placement comes only from the params set below.
        View inflate = LayoutInflater.from(context).inflate(R.layout.video_debug_overlay_layout,
                null);
        second = inflate;
        third = (TextView) inflate.findViewById(R.id.video_debug_overlay_text_view);
        fourth = new WindowManager.LayoutParams();
        fifth = new Rect();
        sixth = new int[2];
        seventh = new int[2];
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) fourth;
        layoutParams.setTitle(SwitchingFactory.class.getSimpleName());
        layoutParams.packageName = context.getPackageName();
        layoutParams.type = 1002;
        layoutParams.width = -2;
        layoutParams.height = -2;
        layoutParams.format = -3;
        layoutParams.windowAnimations = 2131951621;
        layoutParams.flags = 24;
    }

    /**
     * Sets up type 8 with two Callback instances bound to this object (one created with false, one
     * with true), an empty Registry, and an AtomicMarkableReference that starts with a null
     * reference and a cleared mark. The String parameter goes to third, and the LazyFrameHolder is
     * wrapped in a ReporterHolder in first.
     */
    public SwitchingFactory(String outputFileRelativePathFactory,
            LazyFrameHolder contextWrapper, Reporter reporter) {
        type = 8;
        // The callbacks receive this before first, second and third are assigned, so anything they
        // read from those slots during their own construction is still null.
        fourth = new Callback(this, false);
        fifth = new Callback(this, true);
        sixth = new Registry();
        seventh = new AtomicMarkableReference<>(null, false);
        this.third = outputFileRelativePathFactory;
        this.first = new ReporterHolder(contextWrapper);
        this.second = reporter;
    }

    /**
     * Stores the inputs read by get()'s default branch. The VideoSpec and frame-rate Range are
     * used together for frame-rate resolution, and the CameraSession in sixth contributes only its
     * bit depth to bitrate resolution.
     */
    public SwitchingFactory(String mimeType, AudioSettings inputTimebase, VideoSpec videoSpec,
            Size surfaceSize, DynamicRangeProfile videoProfile, CameraSession dynamicRange,
            Range expectedFrameRateRange) {
        type = 6;
        first = mimeType;
        second = inputTimebase;
        third = videoSpec;
        fourth = surfaceSize;
        fifth = videoProfile;
        sixth = dynamicRange;
        seventh = expectedFrameRateRange;
    }

    /** A {@link ComponentRuntime} that only allows the dependencies declared by the given descriptor. */
    public SwitchingFactory(ComponentDescriptor info, ComponentRuntime runtime) {
        type = 7;
        // There is one bucket per kind of request this runtime allows: plain values, providers,
        // deferred values, sets and providers of sets. Each lookup method below checks exactly one
        // bucket.
        Set<Dependency> directDependencies = new HashSet<>();
        Set<Dependency> providerDependencies = new HashSet<>();
        Set<Dependency> deferredDependencies = new HashSet<>();
        Set<Dependency> setDependencies = new HashSet<>();
        Set<Dependency> setProviderDependencies = new HashSet<>();

        Set<DependencyEntry> depEntries = info.dependencies;
        // This set is kept as given and later passed to each DeferredDependency that getDependency
        // creates.
        Set delegateSet = info.deferredTypes;
        // Sort each declared dependency by how it is injected and whether it is a set.
        for (DependencyEntry entry : depEntries) {
            // For example, an entry with injection 0 and type 2 lands in setDependencies.
            // Injection 2 goes to deferredDependencies whatever its type, and injection 1 with
            // type 0 goes to providerDependencies. Any injection value other than 0 or 2 is sorted
            // like a provider.
            int injection = entry.injection;
            int dependencyType = entry.type;
            boolean isDirect = injection == 0;
            Dependency dependency = entry.dependency;
            if (isDirect) {
                if (dependencyType == 2) {
                    setDependencies.add(dependency);
                } else {
                    directDependencies.add(dependency);
                }
            } else if (injection == 2) {
                deferredDependencies.add(dependency);
            } else if (dependencyType == 2) {
                setProviderDependencies.add(dependency);
            } else {
                providerDependencies.add(dependency);
            }
        }

        // When any deferred types are declared, Deferred itself becomes a directly requestable
        // dependency, which is what lets getDependency(Deferred.class) pass its check. An empty
        // set adds nothing here.
        if (!delegateSet.isEmpty()) {
            directDependencies.add(Dependency.of(Deferred.class));
        }

        // The local HashSets are reachable only through these unmodifiable views, so the declared
        // buckets cannot change after construction.
        first = Collections.unmodifiableSet(directDependencies);
        second = Collections.unmodifiableSet(providerDependencies);
        third = Collections.unmodifiableSet(deferredDependencies);
        fourth = Collections.unmodifiableSet(setDependencies);
        fifth = Collections.unmodifiableSet(setProviderDependencies);
        sixth = delegateSet;
        seventh = runtime;
    }

    /**
     * Calls the factories in the order first, second, third, fifth, seventh. The path comes from
     * first and the Context is read from the holder in fourth. The factory in sixth is not called
     * here; it is wrapped in a SwitchingProvider built with 10 and then a ProviderAdapter, which
     * is passed to the store.
     */
    @Override
    public Object create() {
        String relativePath = (String) ((Factory) first).create();
        Object settings = ((Factory) second).create();
        Object environment = ((Factory) third).create();
        Context context = ((ContextConfig) ((ContextHolder) fourth).value).context;
        Object listener = ((Factory) fifth).create();
        Factory factory = (Factory) sixth;
        SwitchingProvider provider = new SwitchingProvider(10, factory);
        ProviderAdapter adapter = new ProviderAdapter(provider);
        Object limits = ((Factory) seventh).create();
        Object defaultValue = FileStore.defaultValue;
        StoreSettings storeSettings = (StoreSettings) settings;
        StoreEnvironment storeEnvironment = (StoreEnvironment) environment;
        StoreListener storeListener = (StoreListener) listener;
        StoreLimits storeLimits = (StoreLimits) limits;
        File file;
        // A null relative path uses the app's external files directory itself; otherwise the path
        // is resolved beneath it, so "clips" becomes <external files dir>/clips. If
        // getExternalFilesDir returns null, the two-argument File constructor treats the path as
        // relative on its own.
        if (relativePath != null) {
            File externalFilesDir = context.getExternalFilesDir(null);
            file = new File(externalFilesDir, relativePath);
        } else {
            file = context.getExternalFilesDir(null);
        }
        return new FileStore(file, storeSettings, context, storeListener, adapter);
    }

    /**
     * Dispatches on type. Type 4 assembles an AudioEncoder, and any other value runs the video
     * branch, which expects the slots laid out by the type 6 constructor.
     */
    @Override public Object get() {
        switch (type) {
            case 4: {
                // Each provider is asked once, in slot order from first to seventh, and the
                // results go to the AudioEncoder constructor in that same order.
                Clock clock3 = ((Provider<Clock>) first).get();
                AudioBuffers audioBufferProviderProvider =
                        (AudioBuffers) ((Provider) second).get();
                AudioTimestamps audioChannelCountProvider =
                        (AudioTimestamps) ((Provider) third).get();
                AudioFlags intentLabelTagProvider =
                        ((Provider<AudioFlags>) fourth).get();
                ThreadPool executorProvider =
                        (ThreadPool) ((Provider) fifth).get();
                AudioRecordFactory audioRecordFactory =
                        (AudioRecordFactory) ((Provider) sixth).get();
                Context2 captureDeviceContextProvider =
                        (Context2) ((Provider) seventh).get();
                return
                        new AudioEncoder(clock3, audioBufferProviderProvider, audioChannelCountProvider, intentLabelTagProvider, executorProvider, audioRecordFactory, captureDeviceContextProvider);
            }

            default: {
                String mimeType = (String) first;
                Size resolution = (Size) fourth;
                DynamicRangeProfile videoProfile = (DynamicRangeProfile) fifth;
                LinkedHashMap table = VideoConfigUtil.table;
                // Resolve frame rates.
                FrameRates resolvedFrameRate =
                        VideoConfigUtil.resolveFrameRates(
                                (VideoSpec) third,
                                (Range) seventh);
                // Capture and encode rates come from one resolution of the VideoSpec against the
                // expected Range and may differ. Capture goes only into captureFrameRate, while
                // the encode rate also feeds the bitrate calculation.
                int resolvedCaptureRate =
                        resolvedFrameRate.capture;
                int resolvedEncodeRate =
                        resolvedFrameRate.encode;
                AppLog.debug("VidEncVdPrflRslvr",
                        "Resolved VIDEO frame rates: Capture frame rate = "
                                + resolvedCaptureRate
                                + "fps. Encode frame rate = " + resolvedEncodeRate + "fps.");
                // resolveBitrate receives the profile's bitrate plus three pairs: the session's
                // and profile's bit depth, the resolved encode rate and the profile's frame rate,
                // and the surface and profile width and height.
                AppLog.debug("VidEncVdPrflRslvr", "Using resolved VIDEO bitrate from EncoderProfiles");
                // Resolve bitrate.
                int resolvedBitrate =
                        VideoConfigUtil.resolveBitrate(
                                videoProfile.bitrate,
                                ((CameraSession) sixth).bitDepth,
                                videoProfile.bitDepth,
                                resolvedFrameRate.encode,
                                videoProfile.frameRate,
                                resolution.getWidth(), videoProfile.width,
                                resolution.getHeight(), videoProfile.height);
                // The same profile value is written to the config and, paired with the MIME type,
                // decides the data space.
                int profile =
                        videoProfile.profile;
                // Resolve data space.
                DataSpace dataSpace =
                        VideoConfigUtil.resolveDataSpace(
                                profile,
                                mimeType);
                EncoderConfigBuilder builder = EncoderConfig.builder();
                builder.mimeType = mimeType;
                AudioSettings inputTimebase = (AudioSettings) second;
                // inputTimebase is first read at this point, so a null one fails here with a
                // labelled exception before build() runs.
                if (inputTimebase == null) {
                    throw new NullPointerException("Null inputTimebase");
                }
                builder.inputTimebase = inputTimebase;
                if (resolution == null) {
                    throw new NullPointerException("Null resolution");
                }
                builder.resolution = resolution;
                builder.bitrate = resolvedBitrate;
                builder.captureFrameRate = resolvedCaptureRate;
                builder.encodeFrameRate = resolvedEncodeRate;
                builder.profile = profile;
                builder.dataSpace = dataSpace;
                return builder.build();
            }
        }
    }

    /**
     * An undeclared class throws before the wrapped runtime is consulted. For Deferred.class, the
     * runtime's value is wrapped together with the declared deferred-type set instead of being
     * returned directly.
     */
    @Override
    public Object getDependency(Class cls) {
        if (!((Set) first).contains(Dependency.of(cls))) {
            throw new MissingDependencyException(
                    "Attempting to request an undeclared dependency " + cls + ".");
        }
        Object dependency = ((ComponentRuntime) seventh).getDependency(cls);
        return cls == Deferred.class ? new DeferredDependency(((Set) sixth),
                (Deferred) dependency) : dependency;
    }

    /**
     * Only dependencies sorted as plain sets (injection 0, type 2) pass. The same Dependency
     * declared only as a provider of a set is rejected here.
     */
    @Override
    public Set<?> getDependencySet(Dependency setDependency) {
        Set<?> result;
        if (!((Set) fourth).contains(setDependency)) {
            throw new MissingDependencyException("Attempting to request an undeclared dependency Set<" + setDependency + ">.");
        }
        result = ((ComponentRuntime) seventh).getDependencySet(setDependency);
        return result;
    }

    /**
     * Passes only entries with an injection other than 0 or 2 and a type other than 2.
     */
    @Override
    public LazyProvider getProvider(Dependency type) {
        if (!((Set) second).contains(type)) {
            throw new MissingDependencyException("Attempting to request an undeclared dependency Provider<" + type + ">.");
        }
        return ((ComponentRuntime) seventh).getProvider(type);
    }

    /**
     * Routing through getProvider applies the same declared-set check to lookups by class.
     */
    @Override
    public LazyProvider getProviderByClass(Class clazz) {
        return getProvider(Dependency.of(clazz));
    }

    /**
     * Passes only entries declared with injection 2, whatever their type.
     */
    @Override
    public DeferredProvider getDeferred(Dependency deferredDependency) {
        if (!((Set) third).contains(deferredDependency)) {
            throw new MissingDependencyException("Attempting to request an undeclared dependency Deferred<" + deferredDependency + ">.");
        }
        return ((ComponentRuntime) seventh).getDeferred(deferredDependency);
    }

    @Override
    public LazyProvider getProviderSet(Dependency setDependency) {
        // Needs an injection other than 0 or 2 with type 2, so a plain set declaration does not
        // qualify.
        if (!((Set) fifth).contains(setDependency)) {
            throw new MissingDependencyException(
                    "Attempting to request an undeclared dependency Provider<Set<" + setDependency + ">>.");
        }
        return ((ComponentRuntime) seventh).getProviderSet(setDependency);
    }

    @Override
    public Object getUnwrapped(Dependency dependency) {
        // Checks the same set as getDependency, but returns the runtime's value without the
        // Deferred wrapping, even for Deferred itself.
        if (!((Set) first).contains(dependency)) {
            throw new MissingDependencyException(
                    "Attempting to request an undeclared dependency " + dependency + ".");
        }
        return ((ComponentRuntime) seventh).getUnwrapped(dependency);
    }

    /** Gets the deferred value declared for the given class. */
    public DeferredProvider getDeferredByClass(Class cls) {
        return getDeferred(Dependency.of(cls));
    }
}
