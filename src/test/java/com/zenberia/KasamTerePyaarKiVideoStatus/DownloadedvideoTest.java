/*
 * Robolectric tests of the Downloadedvideo screen, each started through TestSupport.start with the
 * video's URL or path as message1 and its title as message2. Whether TestSupport has mounted
 * storage before the screen starts decides what it plays: a saved copy in the "Video Status"
 * folder, or the stream. A download runs on the stub's own thread and reports through the main
 * looper, so the tests poll with idleUntil and advance the looper clock to reach the screen's
 * later steps. The last test checks that each share button starts a chooser.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class DownloadedvideoTest {

    @Test
    public void opensTheSavedCopyWithABanner() throws Exception {
        // saveVideo mounts storage and writes three bytes as Song.MP4, which is the title "Song"
        // with ".MP4" added, the name the screen looks for.
        File folder = saveVideo("Song.MP4");

        // No test server listens on port 1, so the screen has to take the saved copy and not this
        // address.
        Downloadedvideo activity = start(Downloadedvideo.class, "http://127.0.0.1:1/song.mp4", "Song");

        assertEquals("Song", ((TextView) activity.findViewById(R.id.text1)).getText().toString());
        // The player's data source is the saved file's absolute path, not the URL passed in.
        assertEquals(new File(folder, "Song.MP4").getAbsolutePath(), playerUrl(activity));
        ImageView download = activity.findViewById(R.id.doun);
        assertEquals(R.drawable.done, drawableId(download));
        assertFalse(download.isEnabled());
        // Robolectric starts with a connected network, so the banner container is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.native1).getVisibility());
    }

    @Test
    public void opensWithoutStorageAndUndoesAFailedDownload() throws Exception {
        // The path /missing.mp4 does not end in clip.mp4, so the server answers 404; the 10-byte
        // body is never sent.
        HttpServer server = serve(new byte[10]);
        try {
            // mountStorage is not called, so storage is not mounted and the screen toasts as soon
            // as it opens.
            Downloadedvideo activity = start(Downloadedvideo.class, url(server, "/missing.mp4"), "Song");
            assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
            assertEquals(url(server, "/missing.mp4"), playerUrl(activity));
            // With no storage and no saved file, the test only requires that the share click does
            // not throw.
            activity.findViewById(R.id.shar).performClick();
            ImageView download = activity.findViewById(R.id.doun);

            download.performClick();
            // The failure is posted from the download thread, so the looper is polled until the
            // error toast appears; after that the button shows the download icon again and can be
            // clicked.
            idleUntil(() -> "Error! Download Failed!".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(R.drawable.download, drawableId(download));
            assertTrue(download.isClickable());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void downloadSavesTheVideoThenShowsTheAdAndDone() throws Exception {
        // 30,000 seeded random bytes take at least four reads of the stub's 8192-byte buffer, so
        // several progress updates are posted.
        byte[] video = new byte[30_000];
        new Random(2).nextBytes(video);
        HttpServer server = serve(video);
        try {
            // Storage is mounted before the screen starts, so the click downloads into Video
            // Status as the title plus ".MP4".
            File saved = new File(mountStorage(), "Song.MP4");
            Downloadedvideo activity = start(Downloadedvideo.class, url(server, "/clip.mp4"), "Song");
            ImageView download = activity.findViewById(R.id.doun);

            download.performClick();
            // The dow2 icon is set in the click itself, before the looper runs anything.
            assertEquals(R.drawable.dow2, drawableId(download));
            // The dialog opens only after the download completes, so its appearance means the file
            // is fully written.
            idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
            // Progress is shown out of 100; when the download completes, 30,000 of 30,000 bytes
            // gives "100/100".
            assertEquals("100/100", ((TextView) activity.findViewById(R.id.text11)).getText().toString());

            // Moving the looper clock two seconds ahead runs the screen's delayed step; only after
            // that are the done icon and the hidden seek bar expected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(R.drawable.done, drawableId(download));
            assertEquals(View.GONE, activity.findViewById(R.id.seekbar).getVisibility());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void sharesTheFileNamedAsGiven() throws Exception {
        File saved = new File(saveVideo("clip.MP4"), "clip.MP4");
        // The title extra here is the whole file name, and the shared URI must name exactly
        // clip.MP4, so sharing takes the title as it is given.
        Downloadedvideo activity = start(Downloadedvideo.class, saved.getAbsolutePath(), "clip.MP4");
        int[] buttons = {R.id.shar, R.id.whatsup, R.id.face, R.id.insata};
        // Each package matches the button at the same index; null is for the plain share, whose
        // intent names no package.
        String[] packages = {null, "com.whatsapp", "com.facebook.katana", "com.instagram.android"};

        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // assertShares uses getNextStartedActivity, which removes that chooser, so each pass
            // checks the one its own click started.
            assertShares(activity, "clip.MP4", packages[i]);
        }
    }
}
