package com.neo.mylauncher;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.neo.mylauncher.start.Start;
import com.neo.mylauncher.util.NetConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import hotelserver.HotelServer;

import static org.junit.Assert.assertTrue;

/** Each test runs the app from its start, through the phone of Start, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected HotelServer server;
    protected final Start phone = new Start();

    @Before
    public void startServer() throws Exception {
        server = HotelServer.start(0);
        NetConstants.HOSTURL = server.getBaseUrl();
        MyApplication.configBean = null;
        MyApplication.weatherBeans = null;
        MyApplication.languageType = 0;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Restarts the stub server on a copy of its data that edit changed (a server-side variant). */
    protected void serve(Consumer<JsonObject> edit) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(HotelServer.dataFile().toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        File dir = Files.createTempDirectory("hotel").toFile();
        File file = new File(dir, "data.json");
        Files.createSymbolicLink(new File(dir, "media").toPath(), new File(HotelServer.dataFile().getAbsoluteFile().getParentFile(), "media").toPath());
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = HotelServer.start(0, file);
        NetConstants.HOSTURL = server.getBaseUrl();
    }

    protected boolean on(Class<?> activity) {
        return phone.runUntil(() -> activity.isInstance(phone.current()), 15000);
    }

    protected boolean shown(String idName) {
        return phone.runUntil(() -> phone.view(idName) != null && phone.view(idName).isShown(), 15000);
    }

    protected boolean toasted(String text) {
        return phone.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15000);
    }

    protected String text(String idName) {
        return ((TextView) phone.view(idName)).getText().toString();
    }

    /** From the launcher intent through the login form (with this room) and the start-up ad. */
    protected void login(String room) {
        phone.launch();
        assertTrue(shown("login_ll"));
        phone.step("type username_edittext hotel");
        phone.step("type hosturl_edittext " + room);
        phone.step("click login_button");
    }

    /** Logged in, past the ad, English chosen: the main screen with its list. */
    protected void toMain() {
        login("8001");
        assertTrue(on(LanguageSelectActivity.class));
        assertTrue(phone.runUntil(() -> ((android.view.ViewGroup) phone.view("select_ll")).getChildCount() == 5, 15000));
        ((android.view.ViewGroup) phone.view("select_ll")).getChildAt(2).performClick();
        assertTrue(on(MainActivity.class));
        assertTrue(phone.runUntil(() -> ((AdapterView<?>) phone.view("list_view")).getCount() > 7, 15000));
    }

    /** Closes the update dialog that the stub server's newer version opens on the main screen. */
    protected void closeUpdate() {
        assertTrue(shown("submit_button"));
        phone.key(android.view.KeyEvent.KEYCODE_BACK);
    }

    /** A click on the main list's entry at that position, as the centre key gives it. */
    protected void openMain(int position) {
        AdapterView<?> list = (AdapterView<?>) phone.view("list_view");
        list.performItemClick(list.getChildAt(position), position, position);
    }
}
