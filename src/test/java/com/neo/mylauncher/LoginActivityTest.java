package com.neo.mylauncher;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTest {
    @Test
    public void launcherShowsWelcomeThenLoginForm() {
        phone.launch();
        assertTrue(phone.current() instanceof LoginActivity);
        assertTrue(phone.view("welcome_imageview").isShown());
        assertTrue(shown("login_ll"));
        assertTrue(phone.view("username_edittext").isShown());
        assertTrue(phone.view("hosturl_edittext").isShown());
        assertTrue(phone.view("login_button").isShown());
        assertEquals("", text("username_edittext"));
    }
}
