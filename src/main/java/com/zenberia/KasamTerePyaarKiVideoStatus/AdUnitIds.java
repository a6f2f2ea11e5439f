package com.zenberia.KasamTerePyaarKiVideoStatus;

/**
 * Ad unit ids of the banner and the interstitial; these are Google's published sample ad units.
 */
public class AdUnitIds {

    /**
     * Compile-time constants: classes using them copy the value, so rebuild them after a change.
     */
    public static final String bannerId = "ca-app-pub-3940256099942544/6300978111";
    public static final String interstitialId = "ca-app-pub-3940256099942544/1033173712";
}
