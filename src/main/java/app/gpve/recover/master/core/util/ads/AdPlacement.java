package app.gpve.recover.master.core.util.ads;

/**
 * The places in the app where an ad is shown.
 */
public enum AdPlacement {
    /**
     * Two interstitial and two native places, told apart by name.
     */
    INTERSTITIAL_SETTING_GPVE,
    INTERSTITIAL_RESTORE_GPVE,
    NATIVE_SCAN_END_GPVE,
    NATIVE_SCAN_EXIT_GPVE
}
