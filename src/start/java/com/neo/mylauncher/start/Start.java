package com.neo.mylauncher.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.neo.mylauncher.util.NetConstants;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import hotelserver.HotelServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part, in Robolectric: it starts the app as a box would (the manifest's application
 * class, the activity that answers the launcher intent, the network broadcast), starts the
 * activities the app asks for and returns to the one below when one finishes, and runs the main
 * looper. {@link #main} runs the steps of the system property start.steps against the stub
 * server, then prints the activity it is on and writes target/start.png.
 * Steps, separated by ';': "wait SECONDS", "type ID TEXT", "click ID", "key KEYCODE_NAME", "shot",
 * "open ACTIVITY [NAME INT]".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int shots;
    /** What the app asked the system for outside itself (installer, settings, other apps). */
    public final List<Intent> outside = new ArrayList<>();

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        HotelServer server = HotelServer.start(0);
        NetConstants.HOSTURL = server.getBaseUrl();
        try {
            launch();
            for (String step : System.getProperty("start.steps", "").split(";")) {
                step(step.trim());
            }
            run(1000);
            System.out.println("On " + current().getClass().getSimpleName());
            shot();
        } finally {
            server.stop();
        }
    }

    public void step(String step) {
        String[] words = step.split(" ", 3);
        switch (words[0]) {
            case "wait": run((long) (Double.parseDouble(words[1]) * 1000)); break;
            case "type": ((TextView) view(words[1])).setText(words.length > 2 ? words[2] : ""); break;
            case "click": view(words[1]).performClick(); break;
            case "key": key(KeyEvent.keyCodeFromString(words[1])); break;
            case "shot": shot(); break;
            case "open": open(words[1], words.length > 2 ? words[2] : null); break;
            default: if (!step.isEmpty()) throw new IllegalArgumentException("unknown step: " + step);
        }
        run(100);
    }

    /**
     * Starts an activity of the app by an explicit intent, as the system would for "am start -n"
     * (with an int extra when extra is "NAME VALUE"); the looper then opens it.
     */
    public void open(String activity, String extra) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = new Intent().setClassName(pkg, pkg + "." + activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extra != null) intent.putExtra(extra.split(" ")[0], Integer.parseInt(extra.split(" ")[1]));
        RuntimeEnvironment.getApplication().startActivity(intent);
    }

    /** Starts the launcher activity of the manifest, then sends the network's broadcast. A box is
     *  driven by its remote's keys, so its windows are not in touch mode (native graphics would be). */
    public Start launch() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        // The phone's media player plays any source it is given for 5 seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        open(main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return this;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
            // On a box a new screen is drawn long before the hotel server answers; the stub server
            // answers at once, so the window is added and laid out before the looper runs on.
            Activity activity = controller.get();
            ReflectionHelpers.setField(activity, "mDecor", activity.getWindow().getDecorView());
            ReflectionHelpers.callInstanceMethod(activity, "makeVisible");
            ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getParent(), "doTraversal");
            stack.add(controller.visible().topActivityResumed(true));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper for about ms milliseconds of real and of the looper's time. */
    public void run(long ms) {
        runUntil(() -> false, ms);
    }

    /** Runs the main looper until the condition holds or ms have passed; answers the condition. */
    public boolean runUntil(BooleanSupplier condition, long ms) {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            follow();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** The activity manager's part: starts what the app asked for, drops what finished. */
    private void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            ComponentName component = next.getComponent();
            if (component != null && component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                open(next);
            } else {
                outside.add(next);
                System.out.println("Phone: the app asks for " + next);
            }
        }
        while (stack.size() > 1 && current().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            stack.get(stack.size() - 1).restart().resume();
        }
    }

    /** The dialog on top if it shows over the current activity (one of an activity below is hidden). */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        return dialog != null && dialog.isShowing() && owner == current() ? dialog : null;
    }

    /** The view of that id name in the dialog on top, else in the current activity. */
    public View view(String idName) {
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        return view != null ? view : current().findViewById(id);
    }

    /** A key pressed and released, on the dialog on top or else the current activity. */
    public void key(int keyCode) {
        Dialog dialog = dialog();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(action, keyCode);
            Window window = dialog != null ? dialog.getWindow() : current().getWindow();
            boolean handled = window.getCallback().dispatchKeyEvent(event);
            // An arrow nobody took moves the focus, as the view root of a box does.
            int direction = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                    : keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
            View focused = window.getDecorView().findFocus();
            View next = !handled && direction != 0 && action == KeyEvent.ACTION_DOWN && focused != null ? focused.focusSearch(direction) : null;
            if (next != null) next.requestFocus(direction);
        }
        run(100);
    }

    /** Writes the current screen, with the dialog on top, as target/start.png (then start-1.png ...). */
    public void shot() {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File file = new File("target", shots++ == 0 ? "start.png" : "start-" + (shots - 1) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.out.println("Screen: " + file.getPath());
    }
}
