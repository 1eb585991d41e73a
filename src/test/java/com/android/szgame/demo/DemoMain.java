package com.android.szgame.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.szgame.demo.base.R;
import com.sysaria.sdk.internal.SZBaseConfigHelper;
import com.sysaria.sdk.utils.ResourceUtils;
import com.sysaria.server.SZServer;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start host: does the Android host's part for MainActivity under Robolectric. It grants the
 * manifest's permissions as an install would, starts the SZ server stand-in, launches the activity
 * and applies each step given as an argument, printing after each what the screen shows. Steps:
 * tap:VIEW_ID_NAME, type:TEXT[,TEXT...] (the shown dialog's fields in order), press:BUTTON_TEXT
 * (a button of the shown dialog), wait:MINUTES, back.
 */
public class DemoMain {
    public static void main(String[] args) {
        // The run below takes place in Robolectric's class loader: the steps reach it as a property.
        System.setProperty("demo.steps", String.join("\n", args));
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit code is 0 only when the run passed; failures print their traces first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            MainActivity activity = launch(true);
            show(activity, "start");
            // With no arguments the property splits into one empty step, which only settles and
            // prints.
            for (String step : System.getProperty("demo.steps").split("\n")) {
                step(activity, step);
                show(activity, step);
            }
        }
    }

    /**
     * Starts the server stand-in on the config's port, grants the manifest's permissions when
     * asked to, and launches MainActivity.
     */
    public static MainActivity launch(boolean grant) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (grant) {
            // Granted before launch because MainActivity asks for permissions while starting.
            // Without the grant, init waits for a result, as LoginTest shows.
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        }
        // Started before the activity, so any request the launch makes finds it listening.
        SZServer.start(URI.create(SZBaseConfigHelper.getInstance().getBaseInfo().getBaseCommUrl()).getPort());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /**
     * Launches MainActivity and logs that account in through the channel's sign-in dialog.
     */
    public static MainActivity launchLoggedIn(String account) throws Exception {
        MainActivity activity = launch(true);
        // One text only, so it fills just the first field of the shown dialog.
        step(activity, "type:" + account);
        step(activity, "press:登录");
        return activity;
    }

    public static void step(MainActivity activity, String step) throws Exception {
        // A step without a colon, such as back, keeps the whole step as arg.
        String arg = step.substring(step.indexOf(':') + 1);
        if (step.startsWith("tap:")) {
            activity.findViewById(ResourceUtils.getIdByName(activity, arg, "id")).performClick();
        } else if (step.startsWith("type:")) {
            List<EditText> fields = views(dialog().getWindow().getDecorView(), EditText.class);
            // The -1 keeps trailing empty texts, so "amy," clears the second field. More texts
            // than fields throws.
            String[] texts = arg.split(",", -1);
            for (int i = 0; i < texts.length; i++) {
                fields.get(i).setText(texts[i]);
            }
        } else if (step.startsWith("press:")) {
            // Clicks every button with that text, not only the first.
            for (Button button : views(dialog().getWindow().getDecorView(), Button.class)) {
                if (button.getText().toString().equals(arg)) {
                    button.performClick();
                }
            }
        } else if (step.startsWith("wait:")) {
            // Moves the clock forward and runs what was posted delayed within that time, such as
            // the online-time upload.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Long.parseLong(arg)));
        } else if (step.equals("back")) {
            // Goes straight to the activity's onKeyDown, not through the window's key dispatch.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /**
     * Runs the main looper until no SZ server request is under way and nothing is left to run. A
     * request that has ended has posted its answer, so the requests are looked at first.
     */
    public static void settle() throws InterruptedException {
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // Gives request threads time to end before they are looked at again.
            Thread.sleep(10);
        } while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("sz-http"))
                || !shadowOf(Looper.getMainLooper()).isIdle());
    }

    public static String tip(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.szsdk_demo_tv_tip)).getText().toString();
    }

    /**
     * The dialog that shows on top, or null.
     */
    public static Dialog dialog() {
        // Holds every dialog shown since the test began, dismissed ones too, so the search runs
        // from the newest.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * The texts of the shown dialog: title and message, [fields] and <buttons>.
     */
    public static String dialogText() {
        Dialog dialog = dialog();
        if (dialog == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (TextView view : views(dialog.getWindow().getDecorView(), TextView.class)) {
            String s = view.getText().toString();
            // EditText and Button both extend TextView, so they are tested first. A plain text
            // that is empty is left out.
            text.append(view instanceof EditText ? "[" + s + "] " : view instanceof Button ? "<" + s + "> " : s.isEmpty() ? "" : s + " ");
        }
        return text.toString().trim();
    }

    private static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Hidden or gone views are skipped with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        // Buttons without text are left out, so neither press nor dialogText sees them.
        if (type.isInstance(view) && !(view instanceof Button && ((Button) view).getText().length() == 0)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so fields come in layout order, as type relies on.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    private static void show(MainActivity activity, String step) {
        System.out.println("== " + step + "\n  tip: " + tip(activity) + "\n  toast: " + ShadowToast.getTextOfLatestToast()
                + "\n  dialog: " + dialogText());
    }
}
