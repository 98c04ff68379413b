/*
 * Exercises small helpers of the ad code one by one: the size parser on a JSON string, the height
 * comparator, the URL pinger against a local HTTP server, and the provider factory. It also covers
 * the native ad mapper's binder stub and proxy, and the callback that counts URI results, hands
 * them on and pings them. Robolectric supplies Android classes such as JsonReader, Binder, Parcel
 * and Uri, and ShadowLog captures the pinger's logging.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.JsonReader;

import com.google.android.gms.internal.ads.co;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.StringReader;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UnnamedClassesTest {

    @Test
    public void parseReadsSizesAndSkipsUnknownNestedKeys() throws Exception {
        // The first object has an unknown key extra whose object holds its own height and a list;
        // it must be skipped whole, so the outer height 50 wins over the nested 1. The second
        // object has no width, which leaves 0.
        List<AdSizeSpec> specs = AdSizeSpec.parse(new JsonReader(new StringReader(
                "[{\"width\":320,\"extra\":{\"height\":1,\"list\":[2,3]},\"height\":50},{\"height\":250,\"is_fluid_height\":true}]")));
        assertEquals(2, specs.size());
        assertEquals(320, specs.get(0).width);
        assertEquals(50, specs.get(0).height);
        assertFalse(specs.get(0).isFluidHeight);
        assertEquals(0, specs.get(1).width);
        assertEquals(250, specs.get(1).height);
        assertTrue(specs.get(1).isFluidHeight);
    }

    @Test
    public void comparatorSortsByDescendingHeight() {
        // Unsorted heights 5, 9 and 7; the comparator must put the tallest first.
        List<SizedElement> elements = new ArrayList<>(Arrays.asList(new SizedElement(5), new SizedElement(9), new SizedElement(7)));
        Collections.sort(elements, HeightComparator.INSTANCE);
        assertEquals(9, elements.get(0).height);
        assertEquals(7, elements.get(1).height);
        assertEquals(5, elements.get(2).height);
    }

    @Test
    public void pingerSendsHttpUrlsSkipsOdaUrlsAndLogsFailures() throws Exception {
        List<String> arrived = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system pick a free port, read back below; a backlog of 0 means the
        // system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            arrived.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // Status 204 with length -1 sends no body, so the exchange can be closed at once.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            String address = "127.0.0.1:" + server.getAddress().getPort();
            OdaUrlPinger pinger = new OdaUrlPinger(new PingerContext() {}, "");
            pinger.ping("http://" + address + "/impression?id=7");
            // The oda scheme must not reach the server: the list still holds only the first
            // request.
            pinger.ping("oda://" + address + "/skipped");
            // Checked straight after the calls, so ping is expected to have finished its request
            // before it returns.
            assertEquals(Collections.singletonList("GET /impression?id=7"), arrived);
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop(0);
        }
        // Port 1 is expected to have no listener, so the connection fails and the pinger must log
        // it under the tag Ads with the exception attached.
        new OdaUrlPinger(new PingerContext() {}, "").ping("http://127.0.0.1:1/closed");
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.throwable != null));
    }

    @Test
    public void providerFactoryMakesANewTaskOnTheDefaultExecutorEachCall() throws Exception {
        co component = new co();
        // The second supplier offers a direct executor, yet the tasks are checked to hold
        // AdExecutors.defaultExecutor instead.
        ProviderFactory factory = new ProviderFactory(() -> component, () -> Runnable::run);
        ExecutorBoundTask<?> first = (ExecutorBoundTask<?>) factory.get();
        ExecutorBoundTask<?> second = (ExecutorBoundTask<?>) factory.get();
        // Each get must build a new task around the same component.
        assertNotSame(first, second);
        assertSame(component, first.component);
        assertSame(component, second.component);
        assertSame(AdExecutors.defaultExecutor, first.executor);
        CountDownLatch ran = new CountDownLatch(1);
        // The latch shows the default executor really runs work; the 5 s wait allows for it
        // running on another thread.
        first.executor.execute(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    /** A mapper whose answers the proxy must carry across. */
    private static class Mapper extends UnifiedNativeAdMapperStub {
        /**
         * Records the three views that reach trackViews, so the test can compare them after the
         * binder round trip.
         */
        WrappedObject[] tracked;
        /**
         * Answers of every kind, a string, a list, a double, a bundle and both booleans, differ
         * from defaults so the proxy test can tell them apart.
         */
        public String getHeadline() { return "Headline"; }
        public List getImages() { return Arrays.asList("a.png", "b.png"); }
        public String getBody() { return null; }
        public IInterface getIcon() { return null; }
        public String getCallToAction() { return null; }
        public String getAdvertiser() { return null; }
        public double getStarRating() { return 4.5; }
        public String getStore() { return null; }
        public String getPrice() { return null; }
        public IInterface getVideoController() { return null; }
        public IInterface getAdChoicesContent() { return null; }
        public IInterface getMediaView() { return null; }
        public IInterface getNativeAdObject() { return null; }
        public Bundle getExtras() { Bundle extras = new Bundle(); extras.putString("key", "value"); return extras; }
        public boolean getOverrideImpressionRecording() { return true; }
        public boolean getOverrideClickHandling() { return false; }
        public void recordImpression() {}
        public void handleClick(WrappedObject view) {}
        public void trackViews(WrappedObject view, WrappedObject clickable, WrappedObject other) { tracked = new WrappedObject[]{view, clickable, other}; }
        public void untrackView(WrappedObject view) {}
        public float getMediaContentAspectRatio() { return 0; }
        public float getDuration() { return 0; }
        public float getCurrentTime() { return 0; }
    }

    @Test
    public void proxyOverARemoteBinderGetsTheStubsAnswers() {
        Mapper stub = new Mapper();
        // A binder of another process: it has no local interface and hands each call on.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Every transaction goes to the stub's transact, so each call is written to a
                // Parcel, run on the Mapper and its reply read back.
                return stub.transact(code, data, reply, flags);
            }
        };
        // The anonymous Binder has no interface attached, so its queryLocalInterface gives null
        // and asInterface must build a proxy.
        NativeAdMapper proxy = UnifiedNativeAdMapperStub.asInterface(remote);
        assertTrue(proxy instanceof NativeAdMapperProxy);
        // A stub passed in is local, so it comes back itself; null gives null.
        assertSame(stub, UnifiedNativeAdMapperStub.asInterface(stub));
        assertNull(UnifiedNativeAdMapperStub.asInterface(null));

        assertEquals("Headline", proxy.getHeadline());
        // The list and bundle are rebuilt from the reply Parcel, so equality, not identity, is
        // checked.
        assertEquals(Arrays.asList("a.png", "b.png"), proxy.getImages());
        assertEquals(4.5, proxy.getStarRating(), 0);
        assertEquals("value", proxy.getExtras().getString("key"));
        assertTrue(proxy.getOverrideImpressionRecording());
        assertFalse(proxy.getOverrideClickHandling());
        // Three distinct binder objects; after the Parcels the stub must see the same ones in the
        // same order.
        WrappedObject[] views = {new WrappedObject.Stub() {}, new WrappedObject.Stub() {}, new WrappedObject.Stub() {}};
        proxy.trackViews(views[0], views[1], views[2]);
        assertArrayEquals(views, stub.tracked);
    }

    @Test
    public void uriResultIsCountedHandedOnAndPingedWithItsParameterOnlyWhenPingingIsOn() {
        List<String> pinged = new ArrayList<>();
        // Overridden to record URLs instead of sending requests.
        BasicUrlPinger pinger = new BasicUrlPinger("") {
            @Override
            public void ping(String url) {
                pinged.add(url);
            }
        };
        List<Object> heard = new ArrayList<>();
        UrlResultListener listener = new UrlResultListener() {
            public void onUrls(List<Uri> urls) { heard.addAll(urls); }
            public void onError(String message) { heard.add(message); }
        };
        Uri uri = Uri.parse("https://ads.example/click?id=3&sig=0");

        // Pinging on, with sig as the parameter to rewrite.
        UrlSignalsHandler pinging = new UrlSignalsHandler(true, "sig", pinger);
        new UriResultCallback(pinging, listener).onSuccess(uri);
        // Each result adds one to the counter.
        assertEquals(1, pinging.counter.get());
        assertEquals(Collections.singletonList(uri), heard);
        // The sig value 0 becomes 1, the counter's value after this first result, while id stays
        // as it was.
        assertEquals(Collections.singletonList("https://ads.example/click?id=3&sig=1"), pinged);

        UrlSignalsHandler quiet = new UrlSignalsHandler(false, "sig", pinger);
        new UriResultCallback(quiet, listener).onSuccess(uri);
        // The counter still counts when pinging is off.
        assertEquals(1, quiet.counter.get());
        // No new URL: pinged still holds only the earlier one.
        assertEquals(1, pinged.size());

        new UriResultCallback(quiet, listener).onFailure(new IllegalStateException("timeout"));
        // The failure's message reaches onError behind the prefix Internal error.
        assertEquals("Internal error: timeout", heard.get(heard.size() - 1));
    }
}
