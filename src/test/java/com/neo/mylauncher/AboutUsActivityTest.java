/*
 * Robolectric checks of AboutUsActivity, opened as entry 1 of the main screen against the stub
 * server. They check that the titles arrive and take focus and that the picture banner advances.
 * They also check that a picture's music replaces the main screen's, and that choosing the video
 * title hides the banner and plays the video. The second test edits the served data so that a
 * picture has no music, which must resume the main music, and so that a video with loop "0"
 * replays.
 */
package com.neo.mylauncher;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutUsActivityTest extends AppTest {

    @Test
    public void titlesShowPicturesWithTheirMusicThenTheVideo() {
        toMain();
        Activity main = phone.current();
        // The main music has to be playing first, so that its stopping later is known to come from
        // the new screen.
        assertTrue(phone.runUntil(() -> music(main).isPlaying(), 5000));
        openMain(1);
        assertTrue(on(AboutUsActivity.class));
        ViewGroup titles = (ViewGroup) phone.view("title_ll");
        // Loading the titles from the server can take a while, hence the long wait for both titles
        // and focus on the first one.
        assertTrue(phone.runUntil(() -> titles.getChildCount() == 2 && titles.getChildAt(0).isFocused(), 15000));
        assertEquals("About us", name(titles, 0));
        assertEquals("Video", name(titles, 1));
        Banner banner = (Banner) phone.view("banner");
        assertEquals(4, banner.viewPager.getAdapter().getCount());
        assertEquals(1, banner.viewPager.getCurrentItem());
        // time 5: one step in any 5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // The looper was advanced by exactly 5 s of its own time, which must move the banner one
        // page.
        assertEquals(2, banner.viewPager.getCurrentItem());
        MediaPlayer bgm = music(phone.current());
        assertTrue(phone.runUntil(bgm::isPlaying, 5000));
        // The picture's music is streamed from the bgm address in the served data.
        assertEquals(server.getBaseUrl() + "/media/bgm.mp3", shadowOf(bgm).getSourceUri().toString());
        assertFalse(music(main).isPlaying());

        // DOWN must leave focus on the first title.
        phone.key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(titles.getChildAt(0).isFocused());
        phone.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(titles.getChildAt(1).isFocused());
        // Choosing the video title hides the banner and stops the picture music.
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(bgm.isPlaying());
        ShadowVideoView video = shadowOf((VideoView) phone.view("videoview"));
        assertTrue(phone.view("videoview").isShown());
        assertEquals(server.getBaseUrl() + "/media/about.mp4", video.getVideoPath());
        // The shadow video view never plays, so its prepared and completion listeners are called
        // by hand.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // loop "1": played once (the finished video is unloaded here; a replay would load it again)
        ReflectionHelpers.setField(video, "path", null);
        video.getOnCompletionListener().onCompletion(null);
        assertNull(video.getVideoPath());
    }

    @Test
    public void pictureWithoutMusicResumesTheMainMusicAndOtherVideosLoop() throws Exception {
        // The first item's copy without bgm goes to index 1 and the video moves to index 2 with
        // loop "0".
        serve(data -> {
            JsonArray items = data.getAsJsonObject("aboutus").getAsJsonArray("items");
            JsonObject quiet = items.get(0).getAsJsonObject().deepCopy();
            quiet.remove("bgm");
            JsonObject video = items.get(1).getAsJsonObject();
            video.addProperty("loop", "0");
            items.set(1, quiet);
            items.add(video);
        });
        toMain();
        Activity main = phone.current();
        openMain(1);
        assertTrue(on(AboutUsActivity.class));
        ViewGroup titles = (ViewGroup) phone.view("title_ll");
        // Three titles, with the first picture's music playing.
        assertTrue(phone.runUntil(() -> titles.getChildCount() == 3 && music(phone.current()).isPlaying(), 15000));
        assertFalse(music(main).isPlaying());
        phone.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        // The second title's picture has no music, so the main screen's music plays again.
        assertTrue(phone.runUntil(() -> music(main).isPlaying(), 5000));
        assertFalse(music(phone.current()).isPlaying());
        phone.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(titles.getChildAt(2).isFocused());
        // Moving on to the video stops the main music again.
        assertFalse(music(main).isPlaying());
        ShadowVideoView video = shadowOf((VideoView) phone.view("videoview"));
        ReflectionHelpers.setField(video, "path", null);
        video.getOnCompletionListener().onCompletion(null);
        // loop "0": played again
        assertEquals(server.getBaseUrl() + "/media/about.mp4", video.getVideoPath());
    }

    /**
     * Each activity's player is read from its private field mediaPlayer.
     */
    private static MediaPlayer music(Activity activity) {
        return ReflectionHelpers.getField(activity, "mediaPlayer");
    }

    private static String name(ViewGroup titles, int index) {
        return ((TextView) titles.getChildAt(index).findViewById(R.id.name_textview)).getText().toString();
    }
}
