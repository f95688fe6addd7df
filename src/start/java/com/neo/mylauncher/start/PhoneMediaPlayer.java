package com.neo.mylauncher.start;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The phone's media player: as on a device, start() on a new player that has no source yet does
 * nothing (the device only logs "start called in state 1"); Robolectric's would fail on it.
 */
@Implements(MediaPlayer.class)
public class PhoneMediaPlayer extends ShadowMediaPlayer {
    @Implementation
    @Override
    protected void start() {
        if (getState() != State.IDLE) super.start();
    }
}
