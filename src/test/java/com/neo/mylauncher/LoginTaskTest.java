package com.neo.mylauncher;

import android.app.Application;

import com.neo.mylauncher.util.LoginTask;
import com.neo.mylauncher.util.NetConstants;
import com.neo.mylauncher.util.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The heartbeat that MyApplication schedules on its Timer (every minute), run here at once. */
public class LoginTaskTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String token() {
        return SPUtil.getString(app, NetConstants.token);
    }

    private void loggedIn() {
        login("8001");
        assertTrue(phone.runUntil(() -> !token().isEmpty(), 15000));
    }

    @Test
    public void heartbeatRenewsTheToken() {
        loggedIn();
        String first = token();
        SPUtil.put(app, NetConstants.roomnum, "9999"); // a new login would now be refused: only the renewal gives a token
        new LoginTask(app).run();
        assertTrue(phone.runUntil(() -> token().length() == 32 && !token().equals(first), 15000));
    }

    @Test
    public void refusedTokenLogsInAgainWithTheSavedAccount() {
        loggedIn();
        SPUtil.put(app, NetConstants.token, "refused");
        new LoginTask(app).run();
        assertTrue(phone.runUntil(() -> token().length() == 32, 15000));
    }
}
