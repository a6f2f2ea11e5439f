/*
 * Plays one video whose URL, title and thumbnail URL arrive as intent extras, and lets the user
 * save it or share it from a folder named after the app on external storage. At start the player
 * streams the remote URL, but it switches to the local file when a file named after the title plus
 * ".MP4" is already in that folder. Each share button lists the folder again and sends the file at
 * once when it is found; otherwise it stores the wanted action in pendingAction and shareType and
 * calls downloadVideo. When the download completes, the callback reads those two fields to choose
 * between showing an interstitial ad (save) and sending the matching share intent (share). The
 * fields saveDir, files, paths and fileNames are shared, and every listing of the folder
 * overwrites them.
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
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.net.URL;
import java.util.Arrays;

public class second extends AppCompatActivity {

    /**
     * Set up twice in onCreate when a saved copy exists: first with the remote URL, then with the
     * local file path.
     */
    JZVideoPlayerStandard videoPlayer;
    /**
     * These three values come from the launching intent's extras. The two URLs have their spaces
     * percent-encoded before use.
     */
    String videoUrl;
    String videoTitle;
    String thumbnailUrl;
    TextView titleText;
    SeekBar seekBar;
    ImageView shareButton;
    ImageView downloadButton;
    ImageView whatsappButton;
    ImageView facebookButton;
    ImageView instagramButton;
    TextView progressText;
    ProgressBar progressBar;
    StatusStorage statusStorage;
    /**
     * Chooses the share target used after a download that a share button started. 1 is the plain
     * chooser, and 2 to 4 each carry the fixed package of one app button. Any other value,
     * including the initial 0, falls to the last else branch, which builds the same plain chooser
     * as 1.
     */
    int shareType = 0;
    KProgressHUD progressHud;
    /**
     * Tells the completion callback who started the download: 2 for the save button, 3 for any
     * share button. Every call to downloadVideo in this class sets it first, so the initial 1
     * matches neither branch.
     */
    int pendingAction = 1;
    InterstitialAd interstitialAd;
    Context context = this;
    private String[] paths;
    /**
     * Starts as an empty array, so the contains checks find nothing rather than failing when no
     * folder listing has run yet.
     */
    private String[] fileNames = new String[0];
    private File[] files;
    /**
     * Stays null until external storage is found mounted. Each handler and the download callback
     * reassign it to the same folder path.
     */
    File saveDir;

    /**
     * Sets up the screen in a fixed order: ads, views, intent extras and player, then a storage
     * check that may switch the player to a saved copy, and finally the click listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //this line for full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must run before any findViewById below, or those lookups have no layout to search.
        setContentView(R.layout.activity_second);
        statusStorage = new StatusStorage(getBaseContext());

        ////////////////Addmods code///////////////

        if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
            // The banner is requested only when the network check passes. The view with this id is
            // passed as a RelativeLayout, so it must be one.
            loadBannerAd(findViewById(R.id.native1), this, AdUnitIds.bannerId);
        }

        // The interstitial starts loading now so it may be ready when a save download finishes,
        // where isLoaded decides whether it is shown.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdUnitIds.interstitialId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        videoPlayer = findViewById(R.id.videoplayer);
        seekBar = findViewById(R.id.seekbar);
        shareButton = findViewById(R.id.shar);
        downloadButton = findViewById(R.id.doun);
        whatsappButton = findViewById(R.id.whatsup);
        instagramButton = findViewById(R.id.insata);
        progressText = findViewById(R.id.text11);
        facebookButton = findViewById(R.id.face);
        titleText = findViewById(R.id.text1);
        progressBar = findViewById(R.id.progreshbar);

        Intent intent = getIntent();
        // The extras are read by these fixed keys. Both URL extras must be present, because
        // replace is called on them two lines below.
        videoUrl = intent.getStringExtra("message1");
        videoTitle = intent.getStringExtra("message2");
        thumbnailUrl = intent.getStringExtra("messagethub");

        // Only spaces are encoded, so "my clip.mp4" becomes "my%20clip.mp4"; every other character
        // is left as it is.
        videoUrl = videoUrl.replace(" ", "%20");
        thumbnailUrl = thumbnailUrl.replace(" ", "%20");
        titleText.setText(videoTitle);
        // The remote stream is the default source. The saved-copy check below may replace it.
        videoPlayer.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, videoTitle);
        // Glide fetches the thumbnail into the player's own thumbnail view, which shows before
        // playback starts.
        Glide.with(second.this).load(thumbnailUrl).into(videoPlayer.thumbImageView);

        // When storage is not mounted, saveDir stays null and the listing block below is skipped
        // entirely.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(second.this, "Error! No SDCARD Found!", Toast.LENGTH_SHORT).show();
        } else {
            // The path is the external storage root plus "/" plus the app name string resource.
            // mkdirs changes nothing when the folder already exists.
            saveDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
            saveDir.mkdirs();
        }

        // Names are compared exactly and with case. A title "Song" matches "Song.MP4" but not
        // "Song.mp4", since the check is List.contains, which uses String.equals.
        if (saveDir != null && saveDir.isDirectory()) {
            files = saveDir.listFiles();
            paths = new String[files.length];
            fileNames = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                paths[i] = files[i].getAbsolutePath();
                fileNames[i] = files[i].getName();
            }

            if (Arrays.asList(fileNames).contains(videoTitle + ".MP4")) {
                downloadButton.setImageResource(R.drawable.done);
                FileProvider.getUriForFile(second.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDir, videoTitle + ".MP4"));
                File videoFile = new File(saveDir, videoTitle + ".MP4");
                // Plays the saved file from disk instead of streaming it again.
                videoPlayer.setUp(videoFile.getAbsolutePath(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, videoTitle);
                // Disabled, as the click listener set below makes it clickable again.
                downloadButton.setEnabled(false);
            }
        }

        // Swaps the icon and refreshes the folder listing. It then shares the saved file through
        // the system chooser, or downloads it first with shareType 1.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareButton.setImageResource(R.drawable.shareh);
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(second.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                } else {
                    saveDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                    saveDir.mkdirs();
                }

                // saveDir is reused from onCreate when storage is not mounted here, and stays null
                // when it never was.
                if (saveDir != null && saveDir.isDirectory()) {
                    files = saveDir.listFiles();
                    paths = new String[files.length];
                    fileNames = new String[files.length];
                    for (int i = 0; i < files.length; i++) {
                        paths[i] = files[i].getAbsolutePath();
                        fileNames[i] = files[i].getName();
                    }
                }

                // fileNames holds the last listing; if the directory check above failed, it is
                // whatever the previous listing left, or empty when there was none.
                if (Arrays.asList(fileNames).contains(videoTitle + ".MP4")) {
                    // FileProvider turns the file into a content URI under this authority. It
                    // throws if the authority or the file's folder is not configured for the
                    // provider.
                    Uri vvURI = FileProvider.getUriForFile(second.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDir, videoTitle + ".MP4"));
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // The second setType call replaces the first, so the intent goes out typed
                    // "video/MP4". The store text built from the package name travels as
                    // EXTRA_TEXT next to the video stream.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "If You would like download more Video status then Download App. App Link Here : https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, vvURI);
                    shareIntent.setType("video/MP4");
                    startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                } else {
                    // Marks this as a share-driven download; the callback sends the file through
                    // the plain chooser once it is saved.
                    pendingAction = 3;
                    shareType = 1;
                    downloadVideo(videoUrl);
                }
            }
        });

        // Same flow as the share button, but the intent is limited to one fixed app package and a
        // read grant is added; shareType 2 is used when a download is needed first.
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whatsappButton.setImageResource(R.drawable.w);
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(second.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                } else {
                    saveDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                    saveDir.mkdirs();
                }

                if (saveDir != null && saveDir.isDirectory()) {
                    files = saveDir.listFiles();
                    paths = new String[files.length];
                    fileNames = new String[files.length];
                    for (int i = 0; i < files.length; i++) {
                        paths[i] = files[i].getAbsolutePath();
                        fileNames[i] = files[i].getName();
                    }
                }


                if (Arrays.asList(fileNames).contains(videoTitle + ".MP4")) {

                    Uri vvURI = FileProvider.getUriForFile(second.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDir, videoTitle + ".MP4"));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "If You would like download more Video status then Download App. App Link Here : https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.setType("text/plain");
                    // setPackage limits the intent to that single package, so only that app is
                    // offered as a target.
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, vvURI);
                    shareIntent.setType("video/MP4");
                    // Lets the receiving app open the content URI, which it could not read without
                    // a grant.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                } else {
                    pendingAction = 3;
                    shareType = 2;
                    downloadVideo(videoUrl);
                }
            }
        });

        // Same flow as the share button, aimed at another fixed package, with shareType 3 for the
        // download-first case.
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                facebookButton.setImageResource(R.drawable.f);
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(second.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                } else {
                    saveDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                    saveDir.mkdirs();
                }

                if (saveDir != null && saveDir.isDirectory()) {
                    files = saveDir.listFiles();
                    paths = new String[files.length];
                    fileNames = new String[files.length];
                    for (int i = 0; i < files.length; i++) {
                        paths[i] = files[i].getAbsolutePath();
                        fileNames[i] = files[i].getName();
                    }
                }

                if (Arrays.asList(fileNames).contains(videoTitle + ".MP4")) {
                    Uri vvURI = FileProvider.getUriForFile(second.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDir, videoTitle + ".MP4"));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "If You would like download more Video status then Download App. App Link Here : https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage("com.facebook.katana");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, vvURI);
                    shareIntent.setType("video/MP4");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                } else {
                    pendingAction = 3;
                    shareType = 3;
                    downloadVideo(videoUrl);
                }
            }
        });

        // Same flow as the share button, aimed at a third fixed package, with shareType 4 for the
        // download-first case.
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instagramButton.setImageResource(R.drawable.i);
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(second.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                } else {
                    saveDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                    saveDir.mkdirs();
                }

                if (saveDir != null && saveDir.isDirectory()) {
                    files = saveDir.listFiles();
                    paths = new String[files.length];
                    fileNames = new String[files.length];
                    for (int i = 0; i < files.length; i++) {
                        paths[i] = files[i].getAbsolutePath();
                        fileNames[i] = files[i].getName();
                    }
                }

                if (Arrays.asList(fileNames).contains(videoTitle + ".MP4")) {
                    Uri vvURI = FileProvider.getUriForFile(second.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDir, videoTitle + ".MP4"));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "If You would like download more Video status then Download App. App Link Here : https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage("com.instagram.android");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, vvURI);
                    shareIntent.setType("video/MP4");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                } else {
                    pendingAction = 3;
                    shareType = 4;
                    downloadVideo(videoUrl);
                }
            }
        });

        // Turns the button off before anything else so repeated taps cannot start a second
        // download while one is running; onError turns it back on.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadButton.setClickable(false);
                downloadButton.setImageResource(R.drawable.dow2);
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(second.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                } else {
                    saveDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                    saveDir.mkdirs();
                }

                if (saveDir != null && saveDir.isDirectory()) {
                    files = saveDir.listFiles();
                    paths = new String[files.length];
                    fileNames = new String[files.length];
                    for (int i = 0; i < files.length; i++) {
                        paths[i] = files[i].getAbsolutePath();
                        fileNames[i] = files[i].getName();
                    }
                }

                // The file is already saved, so only the icon changes and no download starts.
                if (Arrays.asList(fileNames).contains(videoTitle + ".MP4")) {
                    downloadButton.setImageResource(R.drawable.done);
                    downloadButton.setClickable(false);
                } else {
                    // Save path: the callback shows an ad or marks the button done. shareType is
                    // left as it is because this branch never reads it.
                    pendingAction = 2;
                    downloadVideo(videoUrl);
                }
            }
        });
        // Returning true consumes every touch, so the user cannot drag the bar. It only displays
        // the download progress.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs whenever setProgress changes the value; for example, 42 shows "42/100".
                progressText.setText(progress + "/100");
            }
        });
    }

    /**
     * Downloads the URL into the app folder under the title plus ".MP4" and shows progress on the
     * seek bar. It then acts on pendingAction and shareType. Because the file name is always the
     * title plus ".MP4", later folder listings find it with the same check the buttons use.
     */
    public void downloadVideo(String videosUrl) {
        URL url = null;
        try {
            url = new URL(videosUrl);
        } catch (Exception e) {

        }
        String fileName = videoTitle + ".MP4";
        // Builds the same folder path as the buttons, independent of saveDir, and creates the
        // folder if it is missing.
        File filePath = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // The tag names the request inside the networking library so it can be referred to later.
        // The listeners below receive progress, completion and errors.
        AndroidNetworking.download(url.toString(), filePath.toString(), fileName)
                .setTag("downloadTest")
                .setPriority(Priority.MEDIUM)
                .build()
                .setDownloadProgressListener(new DownloadProgressListener() {
                    @Override
                    public void onProgress(long bytesDownloaded, long totalBytes) {

                        // The multiplication is done in long before the division, so large files
                        // do not overflow an int. For example, 3,000,000 of 12,000,000 bytes gives
                        // 300,000,000 / 12,000,000 = 25.
                        int downloadProgress = (int) (bytesDownloaded * 100 / totalBytes);
                        // The bar and text appear on the first progress report and stay visible
                        // until completion or error hides them.
                        seekBar.setVisibility(View.VISIBLE);
                        progressText.setVisibility(View.VISIBLE);
                        seekBar.setProgress(downloadProgress);
                    }
                })
                .startDownload(new DownloadListener() {

                    @Override

                    public void onDownloadComplete() {
                        // Save path: the ad, when there is one, is shown before the download is
                        // marked done.
                        if (pendingAction == 2) {

                            if (interstitialAd.isLoaded()) {

                                // A spinner labelled "Showing Ads..." stays up for 2000 ms; then
                                // it is dismissed and the interstitial is shown.
                                progressHud = KProgressHUD.create(second.this)
                                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                        .setLabel("Showing Ads...")
                                        .show();
                                // A Handler made with no argument posts to the looper of the
                                // thread running this callback.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        progressHud.dismiss();
                                        interstitialAd.show();
                                    }
                                }, 2000);
                            } else {
                                // No ad is ready, so the progress is hidden and the button is
                                // marked done at once.
                                seekBar.setVisibility(View.GONE);
                                progressText.setVisibility(View.GONE);
                                downloadButton.setImageResource(R.drawable.done);
                            }

                            // The listener is attached before the delayed show runs, so onAdClosed
                            // hides the progress and marks the button done only after the user
                            // closes the ad.
                            interstitialAd.setAdListener(new AdListener() {

                                @Override
                                public void onAdClosed() {
                                    seekBar.setVisibility(View.GONE);
                                    progressText.setVisibility(View.GONE);
                                    downloadButton.setImageResource(R.drawable.done);
                                }

                                @Override
                                public void onAdLoaded() {
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                }
                            });
                        } else if (pendingAction == 3) {
                            seekBar.setVisibility(View.GONE);
                            progressText.setVisibility(View.GONE);
                            downloadButton.setImageResource(R.drawable.done);
                            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                Toast.makeText(second.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                            } else {
                                saveDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                                saveDir.mkdirs();
                            }

                            // The file is shared only when saveDir is a directory here. If storage
                            // was never mounted, saveDir is null and nothing is sent.
                            if (saveDir != null && saveDir.isDirectory()) {
                                files = saveDir.listFiles();
                                paths = new String[files.length];
                                fileNames = new String[files.length];
                                for (int i = 0; i < files.length; i++) {
                                    paths[i] = files[i].getAbsolutePath();
                                    fileNames[i] = files[i].getName();
                                }

                                // Each branch builds the same intent as the button whose shareType
                                // it matches, so a shared file looks the same whether it was
                                // downloaded just now or earlier.
                                if (shareType == 1) {
                                    Uri vvURI = FileProvider.getUriForFile(second.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDir, videoTitle + ".MP4"));
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, "If You would like download more Video status then Download App. App Link Here : https://play.google.com/store/apps/details?id=" + getPackageName());
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, vvURI);
                                    shareIntent.setType("video/MP4");
                                    startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                                } else if (shareType == 2) {

                                    Uri vvURI = FileProvider.getUriForFile(second.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDir, videoTitle + ".MP4"));
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, "If You would like download more Video status then Download App. App Link Here : https://play.google.com/store/apps/details?id=" + getPackageName());
                                    shareIntent.setType("text/plain");
                                    shareIntent.setPackage("com.whatsapp");
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, vvURI);
                                    shareIntent.setType("video/MP4");
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                                } else if (shareType == 3) {
                                    Uri vvURI = FileProvider.getUriForFile(second.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDir, videoTitle + ".MP4"));
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, "If You would like download more Video status then Download App. App Link Here : https://play.google.com/store/apps/details?id=" + getPackageName());
                                    shareIntent.setType("text/plain");
                                    shareIntent.setPackage("com.facebook.katana");
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, vvURI);
                                    shareIntent.setType("video/MP4");
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                                } else if (shareType == 4) {
                                    Uri vvURI = FileProvider.getUriForFile(second.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDir, videoTitle + ".MP4"));
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, "If You would like download more Video status then Download App. App Link Here : https://play.google.com/store/apps/details?id=" + getPackageName());
                                    shareIntent.setType("text/plain");
                                    shareIntent.setPackage("com.instagram.android");
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, vvURI);
                                    shareIntent.setType("video/MP4");
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                                } else {
                                    Uri vvURI = FileProvider.getUriForFile(second.this, "com.zenberia.KasamTerePyaarKiVideoStatus.provider", new File(saveDir, videoTitle + ".MP4"));
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, "If You would like download more Video status then Download App. App Link Here : https://play.google.com/store/apps/details?id=" + getPackageName());
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, vvURI);
                                    shareIntent.setType("video/MP4");
                                    startActivity(Intent.createChooser(shareIntent, "Share video to.."));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // The download is undone, so the button can start it again.
                        seekBar.setVisibility(View.GONE);
                        progressText.setVisibility(View.GONE);
                        // The icon goes back to the download image, which undoes the pressed image
                        // the save button set.
                        downloadButton.setImageResource(R.drawable.download);
                        downloadButton.setClickable(true);
                        Toast.makeText(second.this, "Error! Download Failed!", Toast.LENGTH_LONG).show();
                    }

                });
    }

    /**
     * Adds a large banner to the given layout and starts loading it. The layout is made visible
     * when an ad loads and gone, taking no space, when loading fails.
     */
    public void loadBannerAd(final RelativeLayout layout, Context context, String ad_unit_id) {
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(ad_unit_id);
        adView.loadAd(new AdRequest.Builder().build());
        layout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                layout.setVisibility(View.GONE);
            }
        });
    }

    //this back method is for full screen
    @Override
    public void onBackPressed() {
        // When the player handles the back press, for example by leaving full screen, the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the activity releases every player, so playback stops whenever the screen is
        // left.
        JZVideoPlayer.releaseAllVideos();
    }
}
