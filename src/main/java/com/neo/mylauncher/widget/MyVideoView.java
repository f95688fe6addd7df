/*
 * Wraps the platform video view so that its playback events go to one optional listener set
 * through setListener, and so that the underlying MediaPlayer is released when playback stops.
 * Each constructor calls initView, which registers the completion, prepared, info and error
 * callbacks once. The prepared callback keeps the player and adds a seek-complete hook.
 * stopPlayback later releases that kept player, and play starts loading through setVideoPath.
 */
package com.neo.mylauncher.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.VideoView;

import com.neo.mylauncher.util.BasePlayerListenter;

public class MyVideoView extends VideoView {
    /**
     * Player captured in onPrepared; it stays null until the first preparation and is cleared
     * again by stopPlayback after release.
     */
    private MediaPlayer mediaPlayer;
    public MyVideoView(Context context) {
        super(context, null);
        this.context = context;
        initView();
    }
    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Optional receiver of the forwarded events; every callback checks it for null, so events that
     * arrive before setListener are only logged.
     */
    private BasePlayerListenter basePlayerListenter;
    private Context context;

    private void initView() {
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.e("applog","-----------------onCompletion----------");
                if(basePlayerListenter!=null){
                    basePlayerListenter.onCompletion();
                }
            }
        });
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.e("applog","-----------------onPrepared----------");

                if(basePlayerListenter!=null){
                    basePlayerListenter.onPrepared();
                }
                // Kept so that stopPlayback can release this exact player; the seek listener is
                // attached here because the player is only reachable once it is prepared.
                mediaPlayer = mp;
                if (mp != null) {
                    mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

                        @Override
                        public void onSeekComplete(MediaPlayer mp) {
                            Log.e("applog","-----------------onSeekComplete----------");

                            if(basePlayerListenter!=null){
                                basePlayerListenter.OnSeekComplete();
                            }

                        }
                    });
                }
            }
        });
        // Guarded to API 17 (JELLY_BEAN_MR1) because VideoView.setOnInfoListener does not exist on
        // earlier platform levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    Log.e("applog","-----------------onInfo----------");

                    if(basePlayerListenter!=null){
                        basePlayerListenter.onInfo(what,extra);
                    }
                    // Returning false marks the info event as not handled, which leaves the
                    // default handling in place.
                    return false;
                }
            });
        }
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("applog","-----------------onError----------");

                if(basePlayerListenter!=null){
                    basePlayerListenter.onError(what,extra);
                }
                // Any error stops the playback and releases the player; returning true tells
                // VideoView the error was handled, so it skips its own error handling such as the
                // default error dialog.
                stopPlayback();
                return true;
            }
        });
    }

    public void setListener(BasePlayerListenter basePlayerListenter){
        this.basePlayerListenter=basePlayerListenter;
    }

    public void play(String url){
        Log.e("applog","play---url-----"+url);

        // A null or empty url is ignored and nothing is loaded; otherwise setVideoPath starts
        // preparation, which later triggers onPrepared.
        if(!TextUtils.isEmpty(url)){
            setVideoPath(url);
        }
    }

    @Override
    public void stopPlayback() {
        // super.stopPlayback runs first, then the kept player is released and the field is set to
        // null so a second call does not release it again; any exception is printed rather than
        // thrown.
        try {
            super.stopPlayback();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
