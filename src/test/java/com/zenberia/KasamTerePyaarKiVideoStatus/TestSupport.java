package com.zenberia.KasamTerePyaarKiVideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerStandard;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** What the screens' tests share: storage, a video server on this machine, the main looper. */
class TestSupport {

    /**
     * Plays a phone with storage; returns the app's folder on it. Each test has its own storage,
     * so the roots that FileProvider keeps from an earlier test are dropped.
     */
    static File mountStorage() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Without a mounted state the screens take the no-SD-card path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The same folder name the screens save into; it is not created here.
        return new File(Environment.getExternalStorageDirectory(), "Video Status");
    }

    /** Plays a phone on which fileName is already saved; returns the app's folder. */
    static File saveVideo(String fileName) throws IOException {
        File folder = mountStorage();
        folder.mkdirs();
        // Any content does: the tests check only paths, names and share URIs, never the bytes.
        Files.write(new File(folder, fileName).toPath(), new byte[] {1, 2, 3});
        return folder;
    }

    /** Requests that the last server answered. */
    static final AtomicInteger served = new AtomicInteger();

    /**
     * Serves video at any path ending in clip.mp4 and an image as /thumb.png on 127.0.0.1, and
     * answers 404 to any other path.
     */
    static HttpServer serve(byte[] video) throws IOException {
        // Port 0 takes a free port, so runs do not clash; the backlog 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A real drawable so the thumbnail decodes as an image; the relative path needs the module
        // folder as working directory.
        byte[] thumbnail = Files.readAllBytes(new File("src/main/res/drawable/done.png").toPath());
        // The count is static, so only one server per test should be read through it.
        served.set(0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // getPath is decoded, so /my%20clip.mp4 also ends in clip.mp4; /thumb.jpg gets 404.
            byte[] body = path.endsWith("clip.mp4") ? video : path.equals("/thumb.png") ? thumbnail : null;
            // Length -1 sends no body; length 0 means chunked, so an empty video has no
            // Content-Length.
            exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
            // Counted only after the body is closed, so the client has every byte once the count
            // rises.
            served.incrementAndGet();
        });
        server.start();
        return server;
    }

    static String url(HttpServer server, String path) {
        // The port is the one the system picked when the server was created.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline, since the download and server threads run in real time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // The sleep gives background threads time to post before the looper drains what they
            // posted.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here with "timed out" instead of at a later, less clear assertion.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** What the screen's player is set up to play. */
    static Object playerUrl(android.app.Activity activity) {
        JZVideoPlayerStandard player = activity.findViewById(R.id.videoplayer);
        // The entry at the player's current index of its data sources.
        return JZUtils.getCurrentFromDataSource(player.dataSourceObjects, player.currentUrlMapIndex);
    }

    static int drawableId(ImageView view) {
        // Only drawables created from a resource id give a useful value here.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static <T extends android.app.Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras go by position: URL, title, then thumbnail; more than three overflow this array.
        String[] names = {"message1", "message2", "messagethub"};
        for (int i = 0; i < extras.length; i++) {
            intent.putExtra(names[i], extras[i]);
        }
        // setup runs create, start, resume and makes the screen visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Checks a started chooser: a video share of the saved file, to targetPackage when not null. */
    static void assertShares(android.app.Activity activity, String fileName, String targetPackage) {
        // getNextStartedActivity removes the intent, so each call checks the next started screen.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share video to..", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/MP4", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.zenberia.KasamTerePyaarKiVideoStatus"));
        // Uri.encode turns a space in the file name into %20.
        assertEquals("content://com.zenberia.KasamTerePyaarKiVideoStatus.provider/videos/" + Uri.encode(fileName),
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // Null for the plain share, which names no app.
        assertEquals(targetPackage, share.getPackage());
    }
}
