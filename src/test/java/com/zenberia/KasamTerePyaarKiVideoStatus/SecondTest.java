/*
 * Robolectric tests of the screen class second, started with a video URL (message1), a title
 * (message2) and a thumbnail URL (messagethub). They check what the screen opens on, with and
 * without storage or a saved copy, and that the banner appears only when there is a network. They
 * also cover the download path: progress, the "Showing Ads..." dialog, then the done icon. A
 * failed download must leave no file, and the share buttons must share the saved copy, downloading
 * it first when it is missing. A local HttpServer started by TestSupport.serve serves the video
 * and thumbnail; it is kept in a field so it can be stopped after every test.
 */
package com.zenberia.KasamTerePyaarKiVideoStatus;

import static com.zenberia.KasamTerePyaarKiVideoStatus.TestSupport.assertShares;
import static com.zenberia.KasamTerePyaarKiVideoStatus.TestSupport.drawableId;
import static com.zenberia.KasamTerePyaarKiVideoStatus.TestSupport.idleUntil;
import static com.zenberia.KasamTerePyaarKiVideoStatus.TestSupport.mountStorage;
import static com.zenberia.KasamTerePyaarKiVideoStatus.TestSupport.playerUrl;
import static com.zenberia.KasamTerePyaarKiVideoStatus.TestSupport.saveVideo;
import static com.zenberia.KasamTerePyaarKiVideoStatus.TestSupport.serve;
import static com.zenberia.KasamTerePyaarKiVideoStatus.TestSupport.start;
import static com.zenberia.KasamTerePyaarKiVideoStatus.TestSupport.url;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class SecondTest {

    /**
     * Set only by tests that need served files; stopped after each test even when an assertion
     * fails, so no server keeps listening.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void opensOnTheStreamWithoutStorage() throws Exception {
        // An empty video body is enough here; the test needs only the thumbnail that the server
        // serves at /thumb.png.
        server = serve(new byte[0]);
        second activity = start(second.class, url(server, "/my clip.mp4"), "My clip", url(server, "/thumb.png"));

        assertEquals("My clip", ((TextView) activity.findViewById(R.id.text1)).getText().toString());
        // The space in the URL reaches the player encoded: "/my clip.mp4" becomes
        // "/my%20clip.mp4".
        assertEquals(url(server, "/my%20clip.mp4"), playerUrl(activity));
        JZVideoPlayerStandard player = activity.findViewById(R.id.videoplayer);
        // The thumbnail from messagethub is fetched off the main thread, so the looper is polled
        // until the player's thumb view has a drawable.
        idleUntil(() -> player.thumbImageView.getDrawable() != null);
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        ImageView download = activity.findViewById(R.id.doun);
        assertEquals(R.drawable.download, drawableId(download));

        // With no storage, a share tap still ends with the done icon on the download button, and
        // the latest toast is still the storage error.
        activity.findViewById(R.id.shar).performClick();
        idleUntil(() -> drawableId(download) == R.drawable.done);
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensTheSavedCopy() throws Exception {
        // The saved name is the title plus ".MP4", space included, and the player gets that path
        // without encoding.
        File folder = saveVideo("My clip.MP4");

        // Nothing listens on port 1, so only the saved copy can satisfy the player check.
        second activity = start(second.class, "http://127.0.0.1:1/my clip.mp4", "My clip", "http://127.0.0.1:1/thumb.jpg");

        ImageView download = activity.findViewById(R.id.doun);
        assertEquals(R.drawable.done, drawableId(download));
        assertFalse(download.isEnabled());
        assertEquals(new File(folder, "My clip.MP4").getAbsolutePath(), playerUrl(activity));
    }

    @Test
    public void bannerOnlyWithANetwork() {
        // With Robolectric's default connected network, the banner stub is added as the
        // container's single child.
        second online = start(second.class, "http://127.0.0.1:1/a.mp4", "A", "http://127.0.0.1:1/a.jpg");
        RelativeLayout banner = online.findViewById(R.id.native1);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, NetworkUtils.isNetworkAvailable returns false, so the next
        // screen adds no banner and hides the container.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        second offline = start(second.class, "http://127.0.0.1:1/a.mp4", "A", "http://127.0.0.1:1/a.jpg");
        banner = offline.findViewById(R.id.native1);
        assertEquals(0, banner.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void backClosesAndTheSeekBarSwallowsTouches() {
        second activity = start(second.class, "http://127.0.0.1:1/a.mp4", "A", "http://127.0.0.1:1/a.jpg");
        SeekBar seekBar = activity.findViewById(R.id.seekbar);
        // The seek bar is shown and the looper idled so that the pending layout gives it a width
        // to touch.
        seekBar.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // A tap at 90% of the width would move a seek bar that takes touches well past 0; a
        // progress of 0 shows the touch was swallowed.
        float x = seekBar.getWidth() * 0.9f;
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
        assertEquals(0, seekBar.getProgress());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadSavesTheVideoThenShowsTheAdAndDone() throws Exception {
        byte[] video = new byte[50_000];
        new Random(1).nextBytes(video);
        server = serve(video);
        File saved = new File(mountStorage(), "Clip.MP4");
        second activity = start(second.class, url(server, "/clip.mp4"), "Clip", url(server, "/thumb.jpg"));
        ImageView download = activity.findViewById(R.id.doun);

        download.performClick();
        // Right after the click the button shows dow2 and is no longer clickable, so a second tap
        // cannot start another download.
        assertEquals(R.drawable.dow2, drawableId(download));
        assertFalse(download.isClickable());
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        ArrayList<View> label = new ArrayList<>();
        // The label text is searched in the dialog's view tree; only the HUD's label should match.
        hud.getWindow().getDecorView().findViewsWithText(label, "Showing Ads...", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, label.size());
        // While the ad dialog is up, the seek bar and the "100/100" progress text are still shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.seekbar).getVisibility());
        assertEquals("100/100", ((TextView) activity.findViewById(R.id.text11)).getText().toString());

        // Two seconds of looper time close the dialog and end the download state, hiding both the
        // seek bar and the progress text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(hud.isShowing());
        assertEquals(R.drawable.done, drawableId(download));
        assertEquals(View.GONE, activity.findViewById(R.id.seekbar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.text11).getVisibility());
    }

    @Test
    public void failedDownloadLeavesNoFile() throws Exception {
        // The path does not end in clip.mp4, so the server answers 404.
        server = serve(new byte[10]);
        // Storage is mounted so that the download is actually tried.
        File folder = mountStorage();
        second activity = start(second.class, url(server, "/missing.mp4"), "Clip", "http://127.0.0.1:1/thumb.jpg");
        ImageView download = activity.findViewById(R.id.doun);

        download.performClick();
        // serve reset the counter, so a count of 1 means the 404 has been sent.
        idleUntil(() -> TestSupport.served.get() == 1);
        // Gives the download thread time, after the reply, to delete its file and post the error
        // to the main looper.
        Thread.sleep(200);
        // Three seconds of looper time is longer than the two the success path waits, so any
        // delayed ad step would have run; the null dialog then shows that none was opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(new File(folder, "Clip.MP4").exists());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Error! Download Failed!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.download, drawableId(download));
        assertTrue(download.isClickable());
        // After the failure, a share tap must not close the screen.
        activity.findViewById(R.id.shar).performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sharesTheSavedVideoToEachTarget() throws Exception {
        saveVideo("Clip.MP4");
        second activity = start(second.class, "http://127.0.0.1:1/clip.mp4", "Clip", "http://127.0.0.1:1/thumb.jpg");
        // Each row pairs a button with the icon it must show after being clicked.
        int[][] buttons = {{R.id.shar, R.drawable.shareh}, {R.id.whatsup, R.drawable.w}, {R.id.face, R.drawable.f}, {R.id.insata, R.drawable.i}};
        String[] packages = {null, "com.whatsapp", "com.facebook.katana", "com.instagram.android"};

        for (int i = 0; i < buttons.length; i++) {
            ImageView button = activity.findViewById(buttons[i][0]);
            button.performClick();
            assertEquals(buttons[i][1], drawableId(button));
            assertShares(activity, "Clip.MP4", packages[i]);
        }
    }

    @Test
    public void downloadsFirstThenShares() throws Exception {
        server = serve(new byte[5_000]);
        File saved = new File(mountStorage(), "Clip.MP4");
        second activity = start(second.class, url(server, "/clip.mp4"), "Clip", url(server, "/thumb.jpg"));
        int[] buttons = {R.id.shar, R.id.whatsup, R.id.face, R.id.insata};
        String[] packages = {null, "com.whatsapp", "com.facebook.katana", "com.instagram.android"};

        for (int i = 0; i < buttons.length; i++) {
            // The file is deleted before each tap, so every share has to download the video again
            // first.
            saved.delete();
            activity.findViewById(buttons[i]).performClick();
            // The chooser starts only after the download finishes, so the looper is polled until
            // one is queued.
            idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertTrue(saved.exists());
            assertEquals(R.drawable.done, drawableId(activity.findViewById(R.id.doun)));
            assertShares(activity, "Clip.MP4", packages[i]);
        }
    }
}
