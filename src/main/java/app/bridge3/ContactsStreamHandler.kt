/*
 * Streams contact-change events and also serves as a connection-result listener and a per-type
 * media factory cache; which role applies depends on the constructor used. In the stream role,
 * onListen checks the READ_CONTACTS permission, builds a ContactsObserverState and registers a
 * ContactsObserver on the contacts URI, and onCancel tears all of that down. The untyped fields
 * hold different objects in each role, so each method works only on an instance built by the
 * matching constructor.
 */
package app.bridge3

import app.apiclient.ApiClient
import app.apimanager.ApiConnection
import app.apimanager.ApiKey
import app.apimanager.ApiManager
import app.channels.EventSink
import app.channels.StreamHandler
import app.connection.ConnectionOutcome
import app.connectioncallbacks.ConnectionResultListener
import app.datasource.DataSourceFactory
import app.factories.FactoryProvider
import app.loaders.ReflectiveFactorySupplier
import app.net.DispatchRunnable
import app.observers.ContactsObserver
import app.permissions.PermissionHelper
import app.runnables.StateRefreshTask
import app.state.ContactsObserverState
import app.upstream.DataSourceProvider
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import androidx.media3.exoplayer.dash.DashMediaSource.Factory as DashFactory
import androidx.media3.exoplayer.hls.HlsMediaSource.Factory as HlsFactory
import androidx.media3.exoplayer.rtsp.RtspMediaSource.Factory as RtspFactory
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource.Factory as SsFactory
import com.google.android.gms.internal.mlkit_vision_mediapipe.a2_2
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

class ContactsStreamHandler : StreamHandler, ConnectionResultListener {

    /**
     * Holds a Context in the stream role, an ApiClient in the connection role and a
     * DataSourceProvider in the factory role.
     */
    @JvmField val context: Any?
    @JvmField val executor: Any?
    @JvmField var listening: Boolean = false
    /**
     * Holds a main-looper Handler in the stream role and a HashMap in the factory role.
     */
    @JvmField var mainHandler: Any? = null
    /**
     * Holds the ApiManager or the supplier from construction; while a stream is active it is
     * replaced by the ContactsObserverState, which onCancel reads back.
     */
    @JvmField var observer: Any? = null
    /**
     * Set lazily by onListen and cleared by onCancel after shutdown.
     */
    @JvmField var scheduler: Any? = null

    constructor(manager: ApiManager, client: ApiClient, apiKey: ApiKey) {
        // Fails fast on a null manager, before any field is assigned.
        Objects.requireNonNull(manager)
        this.observer = manager
        mainHandler = null
        scheduler = null
        listening = false
        context = client
        executor = apiKey
    }

    constructor(context: Context, executor: ExecutorService, listening: Boolean) {
        this.context = context
        this.executor = executor
        this.listening = listening
        // The handler is bound to the main looper and is handed to both the observer state and the
        // ContactsObserver.
        mainHandler = Handler(Looper.getMainLooper())
    }

    constructor(dataSourceProvider: DataSourceProvider, supplier: io.sentry.util.g_2) {
        context = dataSourceProvider
        this.observer = supplier
        executor = HashMap<Any?, Any?>()
        mainHandler = HashMap<Any?, Any?>()
        listening = true
    }

    /**
     * Posting to the manager's handler moves handling of the result off the caller's thread and
     * onto that handler's looper.
     */
    override fun onConnectionResult(result: ConnectionOutcome) {
        val task = DispatchRunnable(this, result, 19, false)
        (observer as ApiManager).handler.post(task)
    }

    /**
     * Suppliers are memoized per type. A first call with 2 builds the HLS supplier and stores it
     * under key 2, and later calls return that same instance. Type 4 maps to index 3 with this
     * handler as the source, and an unknown type such as 5 throws IllegalArgumentException.
     */
    fun getFactorySupplier(contentType: Int): FactoryProvider {
        val suppliers = executor as HashMap<Any?, Any?>
        val cached = suppliers[contentType] as FactoryProvider?
        if (cached != null) {
            return cached
        }
        val dataSourceFactory = scheduler as DataSourceFactory
        val supplier: FactoryProvider = when (contentType) {
            0 -> FactorySupplier(DashFactory::class.java.asSubclass(SourceFactory::class.java), dataSourceFactory, 0)
            1 -> FactorySupplier(SsFactory::class.java.asSubclass(SourceFactory::class.java), dataSourceFactory, 1)
            2 -> FactorySupplier(HlsFactory::class.java.asSubclass(SourceFactory::class.java), dataSourceFactory, 2)
            3 -> ReflectiveFactorySupplier(2, RtspFactory::class.java.asSubclass(SourceFactory::class.java))
            4 -> FactorySupplier(this, dataSourceFactory, 3)
            else -> throw IllegalArgumentException(a2_2.m(contentType, "Unrecognized contentType: "))
        }
        suppliers[contentType] = supplier
        return supplier
    }

    fun handleConnectionFailure(result: ConnectionOutcome) {
        // When no connection is registered under the key, the failure is dropped without any
        // notice.
        val connection = (observer as ApiManager).clients.get(executor as ApiKey) as ApiConnection?
        if (connection != null) {
            connection.onConnectionFailed(result)
        }
    }

    override fun onListen(args: EventSink) {
        val context = this.context as Context
        if (PermissionHelper.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission the sink receives a "permission_denied" error, and no
            // observer or executor is created.
            args.error("permission_denied", "Contacts permission is required", null); return
        }

        // A scheduler left by an earlier listen is reused; otherwise a single-thread one is
        // created. It is stored so that onCancel can shut it down.
        val service = (scheduler as ScheduledExecutorService?) ?: Executors.newSingleThreadScheduledExecutor()
        scheduler = service
        val executorService = executor as ExecutorService
        val handler = mainHandler as Handler?
        val state = ContactsObserverState(
            context,
            executorService,
            handler,
            service,
            listening,
            args
        )

        // The first refresh is queued on the executor before the observer is registered, and only
        // when listening is on and no changes are known yet.
        if (listening && state.knownChanges == null) {
            executorService.execute(StateRefreshTask(state, 0))
        }

        val observer = ContactsObserver(state, handler, 2)
        // Passing true also delivers changes made to descendant URIs of the contacts URI.
        context.contentResolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, observer)
        state.contentObserver = observer
        this.observer = state
    }

    /**
     * The pending flush is cancelled without interrupting it, the observer is unregistered and the
     * sink is cleared, so no further events are sent. Because every field is nulled afterwards, a
     * second call does nothing.
     */
    override fun onCancel() {
        (observer as ContactsObserverState?)?.let { state ->
            (state.pendingFlush as ScheduledFuture<*>?)?.cancel(false); state.pendingFlush = null
            (state.contentObserver as ContactsObserver?)?.let { (state.context as Context).contentResolver.unregisterContentObserver(it) }
            state.contentObserver = null
            state.eventSink = null
            state.knownChanges = null
        }
        observer = null

        (scheduler as ScheduledExecutorService?)?.shutdown()
        scheduler = null
    }

}
