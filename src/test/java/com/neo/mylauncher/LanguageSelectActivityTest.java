/*
 * Tests the language screen reached after login, against edits of the HotelServer data made
 * through serve. The items helper waits for the screen and for at least one entry in select_ll;
 * name reads an entry's name_textview. The checks cover focus and its welcome text, which
 * languages are offered when the config enables some, lacks lang or lacks config entirely, and
 * what a click sets: MyApplication.languageType, the resources' locale and the next activity.
 */
package com.neo.mylauncher;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LanguageSelectActivityTest extends AppTest {

    private ViewGroup items() {
        assertTrue(on(LanguageSelectActivity.class));
        ViewGroup items = (ViewGroup) phone.view("select_ll");
        // Waits for the entries to be filled in rather than reading an empty container just after
        // the screen opens.
        assertTrue(phone.runUntil(() -> items.getChildCount() > 0, 15000));
        return items;
    }

    private String name(ViewGroup items, int i) {
        return ((TextView) items.getChildAt(i).findViewById(R.id.name_textview)).getText().toString();
    }

    /** Focus shows each language's welcome text; the centre key's click sets the language and opens the main screen. */
    @Test
    public void focusShowsWelcomeAndClickSetsLanguage() {
        login("8001");
        ViewGroup items = items();
        assertEquals(5, items.getChildCount());
        // Focus starts on the first entry, and the head text is that entry's welcome text.
        assertTrue(items.getChildAt(0).hasFocus());
        assertEquals("欢迎入住本酒店", text("head_textview"));
        // Two moves right take focus from entry 0 to entry 2, and the head text follows the focus.
        phone.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        phone.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(items.getChildAt(2).hasFocus());
        assertEquals("English", name(items, 2));
        assertEquals("Welcome to our hotel", text("head_textview"));
        items.getChildAt(2).performClick();
        // The click starts MainActivity and finishes this screen, with the locale already
        // switched.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // English gives languageType 2 and Locale.ENGLISH.
        assertEquals(2, MyApplication.languageType);
        assertEquals(Locale.ENGLISH, phone.current().getResources().getConfiguration().locale);
        assertTrue(phone.current().isFinishing());
    }

    @Test
    public void onlyEnabledLanguagesAreOffered() throws Exception {
        serve(data -> {
            for (JsonElement lang : data.getAsJsonObject("config").getAsJsonArray("lang")) {
                String alias = lang.getAsJsonObject().get("alias").getAsString();
                // Each lang entry gets enable "0" when its alias is cnt or jp and "1" otherwise,
                // so three of the five remain, in their original order.
                lang.getAsJsonObject().addProperty("enable", alias.equals("cnt") || alias.equals("jp") ? "0" : "1");
            }
        });
        login("8001");
        ViewGroup items = items();
        assertEquals(3, items.getChildCount());
        assertEquals("简体中文", name(items, 0));
        assertEquals("English", name(items, 1));
        assertEquals("한국어", name(items, 2));
        items.getChildAt(2).performClick();
        // The third of three visible entries gives 4, not 2, so languageType follows the language
        // and not its list position.
        assertEquals(4, MyApplication.languageType);
    }

    @Test
    public void configWithoutLanguagesOffersAllFive() throws Exception {
        // With the whole lang array gone, all five entries are still built and focus starts on
        // entry 0.
        serve(data -> data.getAsJsonObject("config").remove("lang"));
        login("8001");
        ViewGroup items = items();
        assertEquals(5, items.getChildCount());
        assertTrue(items.getChildAt(0).hasFocus());
        assertEquals("日本語", name(items, 3));
        items.getChildAt(3).performClick();
        // The fourth entry gives languageType 3 and Locale.JAPAN.
        assertEquals(3, MyApplication.languageType);
        assertEquals(Locale.JAPAN, phone.current().getResources().getConfiguration().locale);
    }

    /** With no config to be had the five languages are offered all the same, by name. */
    @Test
    public void failingConfigOffersAllFive() throws Exception {
        // Removing config entirely still yields five named entries, and a click still leads to the
        // main screen.
        serve(data -> data.remove("config"));
        login("8001");
        ViewGroup items = items();
        assertEquals(5, items.getChildCount());
        assertEquals("English", name(items, 2));
        items.getChildAt(2).performClick();
        assertTrue(on(MainActivity.class));
    }
}
