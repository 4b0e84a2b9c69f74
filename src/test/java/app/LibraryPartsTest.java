/*
 * Robolectric tests for assorted library parts: a loader wrapper that converts results off the
 * calling thread, the main-thread task executor, event forwarding, a Base64 worker, locale list
 * equality and string helpers. Each test builds the part directly and checks its outputs.
 * Robolectric keeps the main looper paused, so the tests drain it by hand wherever work is posted
 * to the main thread.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import app.compat.LegacyLocaleList;
import app.compat.LocaleListHolder;
import app.media.ActionKey;
import app.media.ActionValue;
import app.media.EventReceiver;
import app.media.LoadContext;
import app.media.LoadRequest;
import app.media.PendingResult;
import app.media.RequestItem;
import app.media.RequestParams;
import app.media.RequestHolder;
import app.media.RequestSource;
import app.media.ResourceLoader;
import app.media.ResultSink;
import app.media.RewardedEventForwarder;
import app.media.TaskResult;
import app.media.WrappedLoader;
import app.mediation.Base64Worker;
import app.taskexecutor.MainThreadTaskExecutor;
import app.text.StringUtilsKt;
import events.EventInfo;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /**
     * Wraps a loader that accepts every request and returns the given result unchanged. The
     * conversion records the thread it runs on and appends "!". convertedOn is a one-element array
     * so the lambda can write to it.
     */
    static PendingResult loadThroughWrapper(final PendingResult loaded, final Thread[] convertedOn) throws Exception {
        ResourceLoader delegate = new ResourceLoader() {
            @Override
            public boolean accepts(LoadRequest request, LoadContext context) {
                return true;
            }

            @Override
            public PendingResult load(LoadRequest request, LoadContext context) {
                return loaded;
            }
        };
        WrappedLoader loader = new WrappedLoader(delegate, finished -> {
            convertedOn[0] = Thread.currentThread();
            // Calling get() on a failed result throws, which is how a load failure reaches the
            // converted result.
            return finished.get() + "!";
        });
        assertTrue(loader.accepts(new LoadRequest(), new LoadContext()));
        return loader.load(new LoadRequest(), new LoadContext());
    }

    @Test
    public void wrappedLoaderConvertsOnDefaultExecutorAndPassesFailureOn() throws Exception {
        Thread[] convertedOn = new Thread[1];
        PendingResult loaded = new PendingResult();
        PendingResult converted = loadThroughWrapper(loaded, convertedOn);
        // The source completes only after the wrapper was built, so conversion has to wait for
        // completion rather than read the value eagerly.
        loaded.set("page");
        // "page" plus "!" gives "page!"; get() blocks until the conversion has finished, so
        // convertedOn[0] is already set for the next check.
        assertEquals("page!", converted.get());
        // Conversion must happen on an executor thread, never on the thread that called get().
        assertNotSame(Thread.currentThread(), convertedOn[0]);

        PendingResult failing = new PendingResult();
        IOException failure = new IOException("gone");
        failing.setException(failure);
        ExecutionException failed = assertThrows(ExecutionException.class,
                () -> loadThroughWrapper(failing, convertedOn).get());
        // The cause is the very same IOException instance, not a copy or a second wrapping.
        assertSame(failure, failed.getCause());
    }

    @Test
    public void mainThreadTaskExecutorRunsWorkOffAndPostsToMainLooper() throws Exception {
        Thread[] ranOn = new Thread[1];
        CountDownLatch done = new CountDownLatch(1);
        MainThreadTaskExecutor.executor.execute(() -> {
            ranOn[0] = Thread.currentThread();
            done.countDown();
        });
        // The five-second bound makes the test fail instead of hanging if the task never runs.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), ranOn[0]);

        boolean[] onMain = new boolean[1];
        MainThreadTaskExecutor.getInstance().postToMainThread(() -> onMain[0] = Looper.myLooper() == Looper.getMainLooper());
        // Posting only queues the runnable; nothing runs until the paused main looper is idled on
        // the next line.
        assertFalse(onMain[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onMain[0]);
    }

    @Test
    public void rewardedEventForwarderDeliversToHoldersReceiver() {
        EventInfo event = new EventInfo();
        EventInfo[] delivered = new EventInfo[1];
        // The forwarder's first argument is null; delivery goes only through the holder's
        // receiver.
        new RewardedEventForwarder(null, new RequestHolder((EventReceiver) e -> delivered[0] = e)).onEvent(event);
        assertSame(event, delivered[0]);
    }

    @Test
    public void base64WorkerEncodesRequestsAndDispatches() throws Exception {
        Base64Worker encoder = new Base64Worker();
        ((Base64OutputStream) encoder.second).write(new byte[]{(byte) 0xfb, (byte) 0xff});
        // 62 and 63 map to '-' and '_' in the URL-safe alphabet, 60 maps to '8', and one '=' pads
        // the group, which shows padding is kept.
        assertEquals("-_8=", encoder.toString());

        RequestParams params = new RequestParams();
        RequestSource source = new RequestSource();
        TaskResult result = new Base64Worker(2, params, "tag").createRequests(5, source, new int[]{7, 8});
        // A two-element array still produces a single item built from the first value, 7, at index
        // 0.
        assertEquals(1, result.items.size());
        RequestItem item = result.items.get(0);
        assertEquals(5, item.resultCode);
        assertSame(source, item.source);
        assertEquals(0, item.index);
        assertSame(params, item.params);
        assertEquals(7, item.intent);
        assertEquals("tag", item.tag);

        ActionKey key = new ActionKey();
        ActionValue value = new ActionValue();
        Object[] sunk = new Object[2];
        // dispatchTo hands the key and value to the sink as the same instances it was constructed
        // with.
        new Base64Worker(key, value).dispatchTo((ResultSink) (k, v) -> {
            sunk[0] = k;
            sunk[1] = v;
        });
        assertSame(key, sunk[0]);
        assertSame(value, sunk[1]);
    }

    @Test
    public void localeListHolderIsEqualByItsLocales() {
        LocaleListHolder us = new LocaleListHolder(new LegacyLocaleList(new Locale[]{Locale.US}));
        // Separate holders over separate lists with the same locales compare equal, and their hash
        // codes agree, as equals requires.
        assertEquals(us, new LocaleListHolder(new LegacyLocaleList(new Locale[]{Locale.US})));
        assertEquals(us.hashCode(), new LocaleListHolder(new LegacyLocaleList(new Locale[]{Locale.US})).hashCode());
        assertNotEquals(us, new LocaleListHolder(new LegacyLocaleList(new Locale[]{Locale.FRANCE})));
    }

    @Test
    public void stringUtilsCommentedCases() {
        // The text after the last '.' is returned: "a.b.c" gives "c", a trailing dot gives an
        // empty string, and a string without a dot comes back whole.
        assertEquals("c", StringUtilsKt.substringAfterLast("a.b.c"));
        assertEquals("", StringUtilsKt.substringAfterLast("abc."));
        assertEquals("", StringUtilsKt.substringAfterLast(""));
        assertEquals("abc", StringUtilsKt.substringAfterLast("abc"));
        // With the same string, character and third argument, the fourth argument alone decides
        // between the match at 0 and the one at 4.
        assertEquals(0, StringUtilsKt.indexOf("a.b.a", 'a', 1, 3));
        assertEquals(4, StringUtilsKt.indexOf("a.b.a", 'a', 1, 1));
    }
}
