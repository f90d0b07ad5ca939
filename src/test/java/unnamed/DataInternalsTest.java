/*
 * Tests data-layer pieces in isolation: text responses decoded by charset with cache entries from
 * headers, response delivery and its markers, a string cache over SharedPreferences, consent
 * handling on the measurement worker, and wire-format parsing and byte serialising. The
 * textRequest helper sends both successes and errors into one heard list, with errors prefixed
 * "error:".
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataInternalsTest {
    private final List<Object> heard = new ArrayList<>();

    private TextRequest textRequest() {
        return new TextRequest(0, "http://h.example/x", heard::add, error -> heard.add("error:" + error));
    }

    @Test
    public void textRequestDecodesWithItsCharsetAndCachesByHeaders() {
        byte[] body = "Zo\u00eb".getBytes(UTF_8);
        // The charset in Content-Type decides the decoding, and ETag plus max-age=60 yield an
        // entry expiring about 60000 ms from now.
        ParsedResponse parsed = textRequest().parseResponse(new RawResponse(body,
            Map.of("Content-Type", "text/plain; charset=UTF-8", "ETag", "e1", "Cache-Control", "public, max-age=60")));
        assertEquals("Zo\u00eb", parsed.result);
        CacheHeaderParser.Entry entry = (CacheHeaderParser.Entry) parsed.cacheEntry;
        assertEquals("e1", entry.etag);
        assertEquals(System.currentTimeMillis() + 60000, entry.expires, 1000);
        // With no headers, the two UTF-8 bytes of the last letter come back as two chars, so UTF-8
        // is not used then; no-store yields no cache entry.
        assertEquals("Zo\u00c3\u00ab", textRequest().parseResponse(new RawResponse(body, null)).result);
        assertNull(textRequest().parseResponse(new RawResponse(body, Map.of("Cache-Control", "no-store"))).cacheEntry);
    }

    @Test
    public void responseRunnableDeliversThenFinishesOrMarksIntermediate() {
        TextRequest request = textRequest();
        // The response is delivered before the trailing runnable runs, and the request ends up
        // delivered, finished and marked "done".
        new ResponseRunnable(request, ParsedResponse.success("body", null), () -> heard.add("after")).run();
        assertEquals(List.of("body", "after"), heard);
        assertTrue(request.delivered && request.finished);
        assertEquals(List.of("done"), request.markers);

        heard.clear();
        TextRequest failing = textRequest();
        ParsedResponse error = new ParsedResponse(null, null, "timeout");
        // An intermediate error still reaches the error listener but leaves the request
        // unfinished, with the "intermediate-response" marker.
        error.intermediate = true;
        new ResponseRunnable(failing, error, null).run();
        assertEquals(List.of("error:timeout"), heard);
        assertFalse(failing.finished);
        assertEquals(List.of("intermediate-response"), failing.markers);
    }

    @Test
    public void preferenceStringCacheReadsOnceWritesThroughAndDefaultsWhenUnwritten() {
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication(), "cache_test");
        SharedPreferences prefs = store.getPreferences();
        prefs.edit().putString("token", "a").commit();
        PreferenceStringCache cache = new PreferenceStringCache(store, "token", null);
        assertEquals("a", cache.get());
        prefs.edit().putString("token", "b").commit();
        // The first get() reads the preference once; a later direct write is not seen, while put()
        // updates both the cached value and the stored one.
        assertEquals("a", cache.get());
        cache.put("c");
        assertEquals("c", cache.get());
        assertEquals("c", prefs.getString("token", null));
        assertEquals("none", new PreferenceStringCache(store, "unwritten", "none").get());
    }

    /**
     * Runs a task on the engine's scheduler and waits up to 5 s; ConsentSettingsTask must run
     * there, and the last assertion of the consent test shows that a direct run throws
     * IllegalStateException.
     */
    private static void onWorker(MeasurementEngine engine, Runnable task) throws Exception {
        FutureTask<Void> done = new FutureTask<>(task, null);
        engine.scheduler().execute(done);
        done.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void consentIsStoredAndRefreshesOnlyWhenSuperseding() throws Exception {
        MeasurementEngine engine = new MeasurementEngine();
        MeasurementService service = new MeasurementService(engine);
        AppInfo adGranted = new AppInfo("com.x", "G110");
        onWorker(engine, new ConsentSettingsTask(service, adGranted));
        assertSame(adGranted, engine.apps.get("com.x"));
        AppInfo bothGranted = new AppInfo("com.x", "G111");
        onWorker(engine, new ConsentSettingsTask(service, bothGranted));
        assertSame(bothGranted, engine.apps.get("com.x"));
        // This consent does not supersede the stored one: the consent itself is updated, but the
        // stored AppInfo stays the earlier object.
        onWorker(engine, new ConsentSettingsTask(service, new AppInfo("com.x", "G101")));
        assertEquals("G101", engine.getConsent("com.x").toString());
        assertSame(bothGranted, engine.apps.get("com.x"));
        assertThrows(IllegalStateException.class, () -> new ConsentSettingsTask(service, adGranted).run());
    }

    @Test
    public void flagsMessageReadsItsFlagsFromWireFormat() {
        // flags = 300, level = 2, an unknown length-delimited field 3.
        byte[] wire = {0x08, (byte) 0xac, 0x02, 0x10, 0x02, 0x1a, 0x01, 0x41};
        FlagsMessage message = FlagsMessage.parseFrom(new CodedInput(wire), null);
        // 0xac 0x02 is a varint: 0x2c + 2 × 128 = 300; the unknown field 3 is skipped without
        // error.
        assertEquals(300, message.getFlags());
        assertEquals(0, FlagsMessage.getDefaultInstance().getFlags());
    }

    @Test
    public void byteSerializerWritesWhatItsEncoderMakes() {
        assertArrayEquals("h\u00e9".getBytes(UTF_8), ByteSerializer.serialize("h\u00e9"));
        // A non-string value gives an empty array.
        assertEquals(0, ByteSerializer.serialize(42).length);
    }
}
