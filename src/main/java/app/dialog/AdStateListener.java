/*
 * AdLauncher calls onAdChecked once for a Yes or No press.
 */
package app.dialog;

/**
 * Answer of the dialog that asks before an ad is shown.
 */
public interface AdStateListener {
    void onAdChecked(boolean loadAd);
}
