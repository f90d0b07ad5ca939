/*
 * Exercises internal ad-library pieces directly under Robolectric: providers wiring their
 * products, the request handler falling back from a local signal load to a remote service, future
 * joining in PendingTaskBuilder, the binder proxy's transaction codes, and the httpTrack handler
 * queuing or pinging. Each test builds its collaborators by hand with lambdas and anonymous
 * subclasses.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.*;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdInternalsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void providersGiveTheirProducts() {
        AdResultListener listener = new AdResultListener() { };
        // AdResultProvider wraps the supplied listener together with the listener executor rather
        // than returning it bare, so the test unwraps it to check both parts.
        ExecutorBoundListener bound = (ExecutorBoundListener) new AdResultProvider(new AdResultModule(), () -> listener).get();
        assertSame(listener, bound.listener);
        assertSame(AdExecutors.LISTENER_EXECUTOR, bound.executor);
        AdClock clock = () -> 42L;
        // The scheduler provider gets null for its second argument; only the wrapped clock is
        // checked.
        assertSame(clock, ((ExecutorBoundListener) new ClockSchedulerProvider(() -> clock, null).get()).listener);
        assertSame(AdExecutors.DEFAULT_EXECUTOR, ExecutorProvider.getInstance().get());
        assertTrue(new ModuleProvider(new TrackerModule()).get() instanceof Tracker);
        assertEquals("v", new StoreValueProvider(new KeyValueModule(Map.of("k", "v")), () -> "k").get());
        assertEquals(new ArrayList<>(), EmptyListProvider.INSTANCE.supply());
        ReportingChain chain = new ReportingChain() { };
        // The middle supplier returns null and is not checked; the chain and the version string
        // must end up as fields of the combined component.
        CombinedComponent combined = (CombinedComponent) new TripleProvider(() -> chain, () -> null, (VersionInfoProvider) () -> "1.0").get();
        assertSame(chain, combined.chain);
        assertEquals("1.0", combined.versionInfo);
        HttpApi http = new HttpApi() { };
        ArrayDeque<Object> queue = new ArrayDeque<>();
        // Only the context, HTTP API and task queue suppliers give real objects; the other
        // arguments are null or return null and are not asserted on.
        AdServiceImpl service = (AdServiceImpl) new AdServiceProvider(new ContextProvider(app), null, null,
            (HttpApiProvider) () -> http, (PingManagerProvider) () -> null, () -> queue, null, () -> null).get();
        assertSame(app, service.context);
        assertSame(http, service.httpApi);
        assertSame(queue, service.queuedTasks);
        assertEquals(System.currentTimeMillis(), service.clock.now(), 1000);
    }

    @Test
    public void adServiceRequestFallsBackToRemote() throws Exception {
        // The local loader is built with this scheduler, which is shut down at the end of the
        // test.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        AdRequestParcel request = new AdRequestParcel();
        request.sourceTag = "banner";
        // The remote service answers with "remote:" plus the request's source tag, so each result
        // shows which path produced it.
        LazyProvider remote = () -> (AdsService) (r, uid) -> "remote:" + r.sourceTag;
        // Local load succeeds: its signals are the answer.
        SignalLoader local = new ContextExecutorProvider(new ContextProvider(app), () -> scheduler).get();
        Bundle signals = (Bundle) new AdServiceRequestHandler(AdExecutors.DEFAULT_EXECUTOR, AdExecutors.DEFAULT_EXECUTOR,
            local, remote).request(request).get(5, TimeUnit.SECONDS);
        assertEquals(app.getPackageName(), signals.getString("package"));
        assertEquals("banner", signals.getString("source"));
        // Local load fails: the remote service answers.
        List<String> localCalls = new ArrayList<>();
        SignalLoader failing = new SignalLoader(app, scheduler) {
            @Override
            public Object load(AdRequestParcel r, Long timeoutMs) throws Exception {
                localCalls.add(r.sourceTag);
                // The failure is wrapped in ExecutionException the way a failed future reports it;
                // the handler then turns to the remote service.
                throw new ExecutionException(new AdServiceError(3, "no signals"));
            }
        };
        AdServiceRequestHandler handler = new AdServiceRequestHandler(AdExecutors.DEFAULT_EXECUTOR,
            AdExecutors.DEFAULT_EXECUTOR, failing, remote);
        assertEquals("remote:banner", handler.request(request).get(5, TimeUnit.SECONDS));
        // The local loader was tried exactly once before the fallback.
        assertEquals(List.of("banner"), localCalls);
        // Forced local: the local load is not tried.
        ServiceFlags.forcedLocalTags.add("banner");
        try {
            assertEquals("remote:banner", handler.request(request).get(5, TimeUnit.SECONDS));
            assertEquals(1, localCalls.size());
        } finally {
            ServiceFlags.forcedLocalTags.clear();
        }
        scheduler.shutdown();
    }

    @Test
    public void pendingTaskBuilderCombinesFutures() throws Exception {
        PendingTaskBuilder builder = new PendingTaskBuilder(AdExecutors.DEFAULT_EXECUTOR, null, null) {
            @Override
            public String describe(Object model) {
                return "task-" + model;
            }
        };
        PendingResult late = new PendingResult();
        // allOf names the task through describe and joins the futures; the joined future stays
        // open until every input is done, here until late completes, and then lists results in
        // argument order.
        MultiFutureTask all = builder.allOf("load", FutureUtils.immediate(1), late);
        assertEquals("task-load", all.name);
        assertFalse(all.all.isDone());
        late.complete(2);
        assertEquals(List.of(1, 2), all.all.get());
        AdServiceError error = new AdServiceError(1, "x");
        try {
            // When one input fails, get() rethrows that same error instance as the cause of an
            // ExecutionException.
            builder.allOf("bad", late, FutureUtils.immediateFailed(error)).all.get();
            fail();
        } catch (ExecutionException e) {
            assertSame(error, e.getCause());
        }
        assertSame(late, builder.singleFuture("one", late).output);
        assertNull(PendingTaskBuilder.getNullFuture().get());
    }

    @Test
    public void mediationProxySendsEachCallbackUnderItsCode() {
        IBinder rewardBinder = new Binder();
        List<String> got = new ArrayList<>();
        // The remote binder checks the interface token, then records each call's code with the
        // arguments it can read back; codes without their own case record how many bytes were
        // left, so "1:0" means code 1 carried no arguments.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                switch (code) {
                    case 3: got.add("3:" + data.readInt()); break;
                    case 9: got.add("9:" + data.readString() + "," + data.readString()); break;
                    case 16: got.add("16:" + (data.readStrongBinder() == rewardBinder)); break;
                    case 22: got.add("22:" + data.readInt() + "," + data.readString()); break;
                    case 23: got.add("23:" + data.readInt() + "," + data.readInt() + "," + data.readString()); break;
                    default: got.add(code + ":" + data.dataAvail());
                }
                reply.writeNoException();
                return true;
            }
        };
        MediationAdapterListenerProxy proxy = new MediationAdapterListenerProxy(remote);
        proxy.onAdLoaded();
        proxy.onAdClosed();
        proxy.onAdFailedToLoad(3);
        proxy.onAppEvent("name", "data");
        // The reward result is sent as its binder; case 16 records whether that same binder
        // arrived.
        proxy.onRewardResult(() -> rewardBinder);
        proxy.onAdErrorWithCode(2, "no fill");
        proxy.onAdLoadedWithAd(new AdInfoParcel(0, "ok"));
        // Each proxy call must use its own code and write its arguments in order, e.g.
        // onAdErrorWithCode(2, "no fill") as code 22 with the int before the string.
        assertEquals(List.of("1:0", "13:0", "3:3", "9:name,data", "16:true", "22:2,no fill", "23:1,0,ok"), got);
    }

    @Test
    public void httpTrackQueuesOrPingsAndWarnsOnMissingUrl() {
        TrackingStore store = new TrackingStore();
        List<String> pinged = new ArrayList<>();
        // The pinger only records URLs, so the test sees which calls pinged and which went to the
        // store.
        HttpTrackHandler handler = new HttpTrackHandler((url, callback) -> pinged.add(url), store);
        AdWebViewImpl.RequestInfo info = new AdWebViewImpl.RequestInfo("req1");
        // A web view whose config flag is true has its URL queued in the TrackingStore, a false
        // flag pings it at once, and an empty map has no URL and only logs a warning.
        handler.handle(new AdWebViewImpl(new AdWebView.Config(true), info), Map.of("", "https://t.example/q"));
        handler.handle(new AdWebViewImpl(new AdWebView.Config(false), info), Map.of("", "https://t.example/p"));
        handler.handle(new AdWebViewImpl(new AdWebView.Config(false), info), new HashMap<>());
        assertEquals(List.of("https://t.example/p"), pinged);
        TrackingEntry queued = store.entries.get(0);
        assertEquals(1, store.entries.size());
        assertEquals("https://t.example/q", queued.url);
        assertEquals("req1", queued.requestId);
        // The queued entry carries the request id from the web view's RequestInfo and a timestamp
        // within a second of now.
        assertEquals(2, queued.type);
        assertEquals(System.currentTimeMillis(), queued.time, 1000);
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.equals("URL missing from httpTrack GMSG.")));
    }
}
