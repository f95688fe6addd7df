/*
 * Listener for player events: prepared, error or info with two int codes, playback completion and
 * seek completion.
 */
package com.neo.mylauncher.util;

public interface BasePlayerListenter {

    void onPrepared();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onCompletion();

    void OnSeekComplete();

}
