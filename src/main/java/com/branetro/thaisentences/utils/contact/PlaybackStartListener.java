/*
 * Implements the start callback by calling the given RateDialog's handlePlaybackStart, ignoring
 * the callback's dialog, progress and fromUser arguments.
 */
package com.branetro.thaisentences.utils.contact;

class PlaybackStartListener implements RateDialog.RateDialogBuilder.PlaybackStartCallback {
    final RateDialog player;

    PlaybackStartListener(RateDialog player) {
        this.player = player;
    }

    @Override
    public void onStart(RateDialog dialog, float progress, boolean fromUser) {
        this.player.handlePlaybackStart();
    }
}
