/*
 * Implements the stop callback by calling the given RateDialog's handlePlaybackStop, ignoring the
 * callback's dialog, progress and fromUser arguments.
 */
package com.branetro.thaisentences.utils.contact;

class PlaybackStopListener implements RateDialog.RateDialogBuilder.PlaybackStopCallback {
    final RateDialog player;

    PlaybackStopListener(RateDialog player) {
        this.player = player;
    }

    @Override
    public void onStop(RateDialog dialog, float progress, boolean fromUser) {
        this.player.handlePlaybackStop();
    }
}
