package com.zenberia.KasamTerePyaarKiVideoStatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * Tells whether the device has a connected network, so an ad request can be sent.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // With no default network the manager gives null, counted as unavailable; a network still
        // connecting also gives false.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
