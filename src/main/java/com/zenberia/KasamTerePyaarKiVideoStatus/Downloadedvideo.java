/*
 * Plays one video named by the launching intent, lets the user save it into an app-named folder on
 * external storage, and shares it through send intents. onCreate wires up the player, the ads and
 * all the click and touch listeners. Each share or download handler re-lists the save folder into
 * the shared files, filePaths and fileNames fields, then looks the video's name up there before
 * acting. The download handler calls startDownload: its progress callback drives the read-only
 * seek bar, and its completion callback reads the downloadAction and shareTarget fields to decide
 * what happens once the file is written.
 */
package com.zenberia.KasamTerePyaarKiVideoStatus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.net.URL;
import java.util.Arrays;

/**
 * Activity showing a single video; all of its state lives in the fields below and is rewritten by
 * each handler that rescans the save folder.
 */
public class Downloadedvideo extends AppCompatActivity {

    JZVideoPlayerStandard videoPlayer;
    SeekBar seekBar;
    ImageView shareButton,downloadButton,whatsAppButton,instagramButton,facebookButton;
    TextView titleText,progressText;
    String videoPath,videoName;
    ProgressBar progressBar;
    File saveDirectory;
    /**
     * Parallel arrays: index i in files, filePaths and fileNames always describes the same entry
     * of the last folder listing.
     */
    private File[] files;
    private String[] filePaths;
    /**
     * Starts as an empty array, so a lookup made before any listing has run finds nothing instead
     * of failing on null.
     */
    private String[] fileNames = new String[0];
    InterstitialAd interstitialAd;
    /**
     * Holds the activity itself, because inside the nested download callbacks 'this' refers to the
     * anonymous listener rather than to the activity.
     */
    Context context = this;
    /**
     * Read only by the downloadAction 3 branch of the completion callback: 1 opens the generic
     * chooser, 2 to 4 target fixed packages, and any other value, including the initial 0, falls
     * through to the last branch.
     */
    int shareTarget = 0;
    /**
     * Starts at 1 and is set to 2 by the download click; the completion callback acts only on 2
     * (ad, then done icon) or 3 (done icon, then share), so any other value makes completion do
     * nothing.
     */
    int downloadAction = 1;
    KProgressHUD progressHud;
    StatusStorage statusStorage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flags are set before setContentView, so the layout is inflated into a
        // window that is already fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_second);

        statusStorage = new StatusStorage(getBaseContext());

        // The banner is only requested when NetworkUtils reports a connection; otherwise no AdView
        // is added to the container at all.
        if (NetworkUtils.isNetworkAvailable(Downloadedvideo.this.getBaseContext())) {

            loadBannerAd(findViewById(R.id.native1), this, AdUnitIds.bannerId);
        }

        // The interstitial is requested here, at start-up, so it has time to load before a
        // download finishes; onDownloadComplete checks isLoaded before showing it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdUnitIds.interstitialId);
        interstitialAd.loadAd(new AdRequest.Builder().build());

        videoPlayer = findViewById(R.id.videoplayer);
        seekBar = findViewById(R.id.seekbar);
        shareButton = findViewById(R.id.shar);
        downloadButton = findViewById(R.id.doun);
        whatsAppButton = findViewById(R.id.whatsup);
        instagramButton = findViewById(R.id.insata);
        progressText = findViewById(R.id.text11);
        facebookButton = findViewById(R.id.face);
        titleText = findViewById(R.id.text1);
        progressBar = findViewById(R.id.progreshbar);

        Intent i = getIntent();
        // "message1" is used both as the playback source and as the download URL, and "message2"
        // as the title and the base name of the saved file.
        videoPath = i.getStringExtra("message1");
        videoName = i.getStringExtra("message2");
        Log.e("lododo","video_path : "+videoPath);

        titleText.setText(videoName);
        // Starts by playing from videoPath; if a saved copy is found below, the player is set up
        // again on the local file instead.
        videoPlayer.setUp(videoPath, JZVideoPlayer.SCREEN_WINDOW_NORMAL, videoName);

        // Only checks that external storage is writable and present.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(Downloadedvideo.this, "Error! No SDCARD Found!", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // The folder is the external storage root plus the app_name string; the same path is
            // rebuilt in every handler and in startDownload, so changing app_name changes where
            // files are both looked for and saved.
            saveDirectory = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
            // mkdirs returns false when the folder already exists, so its result is not relied on;
            // the isDirectory check below decides instead.
            saveDirectory.mkdirs();
        }

        // saveDirectory is still null when storage was not mounted, which skips the scan and
        // leaves fileNames as the empty array.
        if (saveDirectory != null && saveDirectory.isDirectory())
        {
            files = saveDirectory.listFiles();
            filePaths = new String[files.length];
            fileNames = new String[files.length];

            for (int i1 = 0; i1 < files.length; i1++) {

                filePaths[i1] = files[i1].getAbsolutePath();
                fileNames[i1] = files[i1].getName();
            }

            // This compares exact, case-sensitive strings: with videoName "Song", a file
            // "Song.MP4" matches but "song.mp4" does not.
            if(Arrays.asList(fileNames).contains(videoName+".MP4")){

                downloadButton.setImageResource(R.drawable.done);
                FileProvider.getUriForFile(Downloadedvideo.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDirectory, videoName+".MP4"));
                File file = new File(saveDirectory,videoName+".MP4");
                // Points the player at the saved copy, so playback no longer needs the remote
                // path.
                videoPlayer.setUp(file.getAbsolutePath() , JZVideoPlayer.SCREEN_WINDOW_NORMAL, videoName);
                // Disabled, as the click listener set below makes it clickable again.
                downloadButton.setEnabled(false);
            }
        }

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Swaps in the pressed-state icon before doing any work; the icon is not changed
                // back in this handler.
                shareButton.setImageResource(R.drawable.shareh);

                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(Downloadedvideo.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                } else {
                    saveDirectory = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                    saveDirectory.mkdirs();
                }

                // Rescans the folder on each tap, so files added or removed since onCreate are
                // seen.
                if (saveDirectory != null && saveDirectory.isDirectory()) {
                    files = saveDirectory.listFiles();
                    filePaths = new String[files.length];
                    fileNames = new String[files.length];

                    for (int i = 0; i < files.length; i++) {

                        filePaths[i] = files[i].getAbsolutePath();
                        fileNames[i] = files[i].getName();
                    }
                }

                // Looks for a file named exactly videoName, with no suffix added; if nothing
                // matches, the tap only changes the icon.
                if (Arrays.asList(fileNames).contains(videoName)) {

                    // FileProvider turns the file into a content URI under the given authority,
                    // which must match a provider declared for the app or the call throws.
                    Uri uri = FileProvider.getUriForFile(Downloadedvideo.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDirectory, videoName));

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // The text extra carries a store link built from this app's package name and
                    // travels alongside the video stream.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "If You would like download more Video status then Download App. App Link Here : https://play.google.com/store/apps/details?id=" + Downloadedvideo.this.getPackageName());
                    shareIntent.setType("text/plain");

                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The second setType replaces the first, so the intent's final MIME type is
                    // video/MP4.
                    shareIntent.setType("video/MP4");

                    // The chooser lets the user pick any app that accepts this send intent.
                    startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                }
            }
        });

        whatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same flow as the share button, but the intent is restricted to one package.
                whatsAppButton.setImageResource(R.drawable.w);

                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(Downloadedvideo.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                } else {
                    saveDirectory = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                    saveDirectory.mkdirs();
                }

                if (saveDirectory != null && saveDirectory.isDirectory()) {
                    files = saveDirectory.listFiles();
                    filePaths = new String[files.length];
                    fileNames = new String[files.length];

                    for (int i = 0; i < files.length; i++) {

                        filePaths[i] = files[i].getAbsolutePath();
                        fileNames[i] = files[i].getName();
                    }
                }

                if (Arrays.asList(fileNames).contains(videoName)) {

                    Uri uri = FileProvider.getUriForFile(Downloadedvideo.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDirectory, videoName));
                    Intent Sharingintent = new Intent(Intent.ACTION_SEND);
                    Sharingintent.putExtra(Intent.EXTRA_TEXT, "If You would like download more Video status then Download App. App Link Here : https://play.google.com/store/apps/details?id=" + Downloadedvideo.this.getPackageName());
                    Sharingintent.setType("text/plain");
                    // setPackage limits resolution to that single package, so the chooser only
                    // offers it.
                    Sharingintent.setPackage("com.whatsapp");
                    Sharingintent.putExtra(Intent.EXTRA_STREAM, uri);
                    Sharingintent.setType("video/MP4");
                    // Grants the receiving app read access to the content URI, which it cannot
                    // open otherwise.
                    Sharingintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(Sharingintent, "Share video to.."));

                }
            }
        });

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same rescan-and-send flow as above, restricted to a different package.
                facebookButton.setImageResource(R.drawable.f);

                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(Downloadedvideo.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                } else {
                    saveDirectory = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                    saveDirectory.mkdirs();
                }

                if (saveDirectory != null && saveDirectory.isDirectory()) {
                    files = saveDirectory.listFiles();
                    filePaths = new String[files.length];
                    fileNames = new String[files.length];

                    for (int i = 0; i < files.length; i++) {

                        filePaths[i] = files[i].getAbsolutePath();
                        fileNames[i] = files[i].getName();
                    }
                }

                if (Arrays.asList(fileNames).contains(videoName)) {

                    Uri uri = FileProvider.getUriForFile(Downloadedvideo.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDirectory, videoName));

                    Intent Sharingintent = new Intent(Intent.ACTION_SEND);
                    Sharingintent.putExtra(Intent.EXTRA_TEXT, "If You would like download more Video status then Download App. App Link Here : https://play.google.com/store/apps/details?id=" +Downloadedvideo.this.getPackageName());

                    Sharingintent.setType("text/plain");
                    // Only this package can receive the intent.
                    Sharingintent.setPackage("com.facebook.katana");
                    Sharingintent.putExtra(Intent.EXTRA_STREAM, uri);
                    Sharingintent.setType("video/MP4");
                    Sharingintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(Sharingintent, "Share video to.."));
                }
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same rescan-and-send flow again, with its own pressed-state icon and target
                // package.
                instagramButton.setImageResource(R.drawable.i);

                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(Downloadedvideo.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                } else {
                    saveDirectory = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                    saveDirectory.mkdirs();
                }

                if (saveDirectory != null && saveDirectory.isDirectory()) {
                    files = saveDirectory.listFiles();
                    filePaths = new String[files.length];
                    fileNames = new String[files.length];

                    for (int i = 0; i < files.length; i++) {

                        filePaths[i] = files[i].getAbsolutePath();
                        fileNames[i] = files[i].getName();
                    }
                }

                if (Arrays.asList(fileNames).contains(videoName)) {

                    Uri uri = FileProvider.getUriForFile(Downloadedvideo.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDirectory, videoName));
                    Intent Sharingintent = new Intent(Intent.ACTION_SEND);
                    Sharingintent.putExtra(Intent.EXTRA_TEXT, "If You would like download more Video status then Download App. App Link Here : https://play.google.com/store/apps/details?id=" +Downloadedvideo.this.getPackageName());
                    Sharingintent.setType("text/plain");
                    // Only this package can receive the intent.
                    Sharingintent.setPackage("com.instagram.android");
                    Sharingintent.putExtra(Intent.EXTRA_STREAM, uri);
                    Sharingintent.setType("video/MP4");
                    Sharingintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(Sharingintent, "Share video to.."));

                }
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Blocks repeated taps while a download runs; onError makes the button clickable
                // again, and success leaves it blocked.
                downloadButton.setClickable(false);

                downloadButton.setImageResource(R.drawable.dow2);

                // Same storage check and folder rebuild as in the share handlers; when storage is
                // missing the old saveDirectory and fileNames are reused.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(Downloadedvideo.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                } else {
                    saveDirectory = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                    saveDirectory.mkdirs();
                }

                if (saveDirectory != null && saveDirectory.isDirectory()) {

                    files = saveDirectory.listFiles();
                    filePaths = new String[files.length];
                    fileNames = new String[files.length];

                    for (int i = 0; i < files.length; i++) {

                        filePaths[i] = files[i].getAbsolutePath();
                        fileNames[i] = files[i].getName();
                    }
                }
                // Here the lookup adds the ".MP4" suffix, matching the name startDownload saves
                // under, so a file that is already saved is never fetched again.
                if (Arrays.asList(fileNames).contains(videoName+".MP4")){
                    downloadButton.setImageResource(R.drawable.done);
                    downloadButton.setClickable(false);
                }
                else
                {
                    // downloadAction must be set before startDownload so that the completion
                    // callback takes the ad path.
                    downloadAction = 2;
                    startDownload(videoPath);
                }
            }
        });

        // The seek bar only displays download progress, so user touches are swallowed
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true marks every touch event as consumed, so the thumb never moves
                // under the user's finger.
                return true;
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Fired by setProgress in the download callback; for example, a progress of 37
                // shows "37/100".
                progressText.setText(i+"/100");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Downloads url into the app folder as videoName plus ".MP4", reporting progress to the seek
     * bar and finishing according to downloadAction.
     */
    public void startDownload (String url ) {

        URL downloadUrl = null ;
        try {
            // A URL that cannot be parsed is only logged here; the string is otherwise passed on
            // unchanged through toString.
            downloadUrl = new URL( url ) ;
        }catch ( Exception e ){
            Log.e("error",""+e.toString() ) ;
        }

        String fileName = videoName + ".MP4"; // name of the saved file

        // Same folder path as in onCreate; it is created only when it is missing.
        File direct = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));

        if (!direct.exists()) {
            direct.mkdirs();
        }

        // The tag lets the networking library find or cancel this request by name, and the library
        // writes the response body to direct/fileName.
        AndroidNetworking.download(downloadUrl.toString(), direct.toString(), fileName).setTag("downloadTest").setPriority(Priority.MEDIUM).build().setDownloadProgressListener(new DownloadProgressListener() {
            @Override
            public void onProgress(long bytesDownloaded, long totalBytes) {
                // The multiplication is done in long, so large files do not overflow: 2,500,000 of
                // 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25.
                int progress = (int) (bytesDownloaded*100/totalBytes) ;
                // Making the bar and label visible on every callback is harmless, since they stay
                // visible until completion or an error hides them.
                seekBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                seekBar.setProgress(progress);
            }
        }).startDownload(new DownloadListener() {
            @Override
            public void onDownloadComplete() {

                if(downloadAction==2)
                {
                    // download complete working with InterstitialAd

                    if (interstitialAd.isLoaded()) {

                        // The spinner gives a visible pause before the ad and is dismissed just
                        // before show(), 2000 ms later.
                        progressHud = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Showing Ads...").show() ;

                        // postDelayed runs the Runnable on this Handler's looper after 2000
                        // milliseconds.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                progressHud.dismiss();
                                interstitialAd.show();

                            }
                        }, 2000);
                    }
                    else
                    {
                        // With no ad ready, the download is finished off at once: progress UI
                        // hidden and the done icon shown.
                        seekBar.setVisibility(View.GONE);
                        progressText.setVisibility(View.GONE);

                        downloadButton.setImageResource(R.drawable.done);
                    }

                    // The listener is attached as soon as the delayed show is posted, two seconds
                    // before show() runs, so it is in place when the ad closes and finishes the UI
                    // then.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            seekBar.setVisibility(View.GONE);
                            progressText.setVisibility(View.GONE);

                            downloadButton.setImageResource(R.drawable.done);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {

                        }

                        @Override
                        public void onAdLoaded() {

                        }
                    });

                }
                else if(downloadAction==3)
                {
                    // Branch 3 first finishes the UI as the other branches do, then rescans and
                    // opens a share intent for the new file.
                    seekBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);

                    downloadButton.setImageResource(R.drawable.done);

                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Toast.makeText(Downloadedvideo.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                    } else {
                        saveDirectory = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                        saveDirectory.mkdirs();
                    }

                    // The rescan refreshes the shared arrays; the share below builds its file path
                    // directly rather than searching them.
                    if (saveDirectory.isDirectory()) {
                        files = saveDirectory.listFiles();
                        filePaths = new String[files.length];
                        fileNames = new String[files.length];

                        for (int i = 0; i < files.length; i++) {

                            filePaths[i] = files[i].getAbsolutePath();
                            fileNames[i] = files[i].getName();
                        }
                        // For example, shareTarget 2 sends videoName plus ".MP4" to the single
                        // package named in that branch, with read permission granted.
                        if (shareTarget == 1) {
                            Uri uri = FileProvider.getUriForFile(Downloadedvideo.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDirectory, videoName + ".MP4"));
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "If You would like download more Video status then Download App. App Link Here : https://play.google.com/store/apps/details?id=" + Downloadedvideo.this.getPackageName());

                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent.setType("video/MP4");
                            startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                        } else if (shareTarget == 2) {
                            Uri uri = FileProvider.getUriForFile(Downloadedvideo.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDirectory, videoName + ".MP4"));
                            Intent Sharingintent = new Intent(Intent.ACTION_SEND);
                            Sharingintent.putExtra(Intent.EXTRA_TEXT, "If You would like download more Video status then Download App. App Link Here : https://play.google.com/store/apps/details?id=" + Downloadedvideo.this.getPackageName());
                            Sharingintent.setType("text/plain");
                            Sharingintent.setPackage("com.whatsapp");
                            Sharingintent.putExtra(Intent.EXTRA_STREAM, uri);
                            Sharingintent.setType("video/MP4");
                            Sharingintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(Sharingintent, "Share video to.."));
                        } else if (shareTarget == 3) {
                            Uri uri = FileProvider.getUriForFile(Downloadedvideo.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDirectory, videoName + ".MP4"));
                            Intent Sharingintent = new Intent(Intent.ACTION_SEND);
                            Sharingintent.putExtra(Intent.EXTRA_TEXT, "If You would like download more Video status then Download App. App Link Here : https://play.google.com/store/apps/details?id=" +Downloadedvideo.this.getPackageName());
                            Sharingintent.setType("text/plain");
                            Sharingintent.setPackage("com.facebook.katana");
                            Sharingintent.putExtra(Intent.EXTRA_STREAM, uri);
                            Sharingintent.setType("video/MP4");
                            Sharingintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(Sharingintent, "Share video to.."));
                        } else if (shareTarget == 4) {
                            Uri uri = FileProvider.getUriForFile(Downloadedvideo.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDirectory, videoName + ".MP4"));
                            Intent Sharingintent = new Intent(Intent.ACTION_SEND);
                            Sharingintent.putExtra(Intent.EXTRA_TEXT, "If You would like download more Video status then Download App. App Link Here : https://play.google.com/store/apps/details?id=" +Downloadedvideo.this.getPackageName());
                            Sharingintent.setType("text/plain");
                            Sharingintent.setPackage("com.instagram.android");
                            Sharingintent.putExtra(Intent.EXTRA_STREAM, uri);
                            Sharingintent.setType("video/MP4");
                            Sharingintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(Sharingintent, "Share video to.."));
                        } else {
                            // This fallback uses videoName without the ".MP4" suffix, unlike the
                            // four branches above.
                            Uri uri = FileProvider.getUriForFile(Downloadedvideo.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDirectory, videoName));
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "If You would like download more Video status then Download App. App Link Here : https://play.google.com/store/apps/details?id=" + Downloadedvideo.this.getPackageName());

                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent.setType("video/MP4");

                            startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                        }

                    }

                }
            }

            @Override
            public void onError(ANError error) {
                // The download is undone, so the button can start it again.
                seekBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                // Restores the original download icon, which the click handler had replaced.
                downloadButton.setImageResource(R.drawable.download);
                // Undoes the setClickable(false) from the click handler so the user can retry.
                downloadButton.setClickable(true);
                Toast.makeText(Downloadedvideo.this, "Error! Download Failed!", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onBackPressed() {

        // When backPress returns true the player has handled the press itself, so the activity is
        // not closed.
        if (JZVideoPlayer.backPress()) {
            return;
        }

        super.onBackPressed();

    }
    /**
     * Builds a large banner for adUnitId, adds it to relativeLayout, and shows or hides that
     * container depending on whether the ad loads.
     */
    public void loadBannerAd(final RelativeLayout relativeLayout, Context context, String adUnitId) {
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(adUnitId);
        adView.loadAd(new AdRequest.Builder().build());
        relativeLayout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The container only becomes visible once an ad has actually arrived.
                relativeLayout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load hides the container, so no empty space is left in the layout.
                relativeLayout.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void onPause() {

        super.onPause();
        // Releases every player instance when the activity pauses, so video does not keep playing
        // in the background.
        JZVideoPlayer.releaseAllVideos();

    }
}
