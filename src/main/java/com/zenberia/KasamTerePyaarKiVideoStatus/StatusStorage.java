package com.zenberia.KasamTerePyaarKiVideoStatus;

import android.content.Context;

/**
 * Storage of the app's video statuses, bound to the Context it is created with. The two video
 * screens only create it.
 */
public class StatusStorage {

    /**
     * The Context exactly as the caller passed it; whatever it is stays reachable as long as this
     * object does.
     */
    Context context;

    public StatusStorage(Context context) {
        this.context = context;
    }
}
