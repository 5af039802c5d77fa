/*
 * The host's part: launches AppActivity under Robolectric, then plays the game's Lua calls read
 * from standard input, one a line, and prints what each call returns:
 *   METHOD               UserSdk.METHOD()
 *   METHOD {json}        UserSdk.METHOD(json)
 *   METHOD 1 2 3 4 5     UserSdk.METHOD(1, 2, 3, 4, 5)
 *   click TEXT           clicks the button with that text on the dialog on screen
 * The main looper idles after each line; the log goes to standard output. Not run by mvn test.
 */
package com.lanvelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import com.lanvelor.userSdk.UserSdk;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

/**
 * The Robolectric runner gives play() an Android environment, which is why main runs this class
 * through JUnit instead of calling play() directly.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    /**
     * Runs the single test through JUnitCore and prints each failure's stack trace to standard
     * error. It exits 0 when the run succeeded and 1 otherwise, so an exception thrown by any
     * input line ends the session with status 1.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(GameStart.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        // Routes Robolectric's log to standard output, so the SDK's log lines appear between the
        // "> " echoes and the "name -> result" lines.
        ShadowLog.stream = System.out;
        // setup() carries the activity through create, start and resume, so UserSdk already holds
        // its activity when the first input line is read.
        Robolectric.buildActivity(AppActivity.class).setup();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            // A limit of 2 keeps everything after the first word as one string, so JSON containing
            // spaces stays whole: "payGold {\"a\": 1}" splits into "payGold" and "{\"a\": 1}". A
            // blank line yields a single empty word, so it is skipped just like a line starting
            // with "#".
            String[] words = line.trim().split("\\s+", 2);
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            String arg = words.length > 1 ? words[1] : null;
            if (words[0].equals("click")) {
                click(arg);
            } else {
                call(words[0], arg);
            }
            // Runs the work posted to the main looper, such as a dialog being shown or a callback
            // posted by a handler. The next input line, for example a click, then sees its effect.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Looks only at the most recent AlertDialog and tries its positive button before its negative
     * one. When no showing dialog has a button with matching text, it prints a message and the
     * session goes on.
     */
    private static void click(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                Button button = dialog.getButton(which);
                if (text.contentEquals(button.getText())) {
                    button.performClick();
                    return;
                }
            }
        }
        System.out.println("no button " + text + " on screen");
    }

    /**
     * Picks the overload from the shape of arg. No argument calls the no-arg method, and an
     * argument starting with "{" calls the single-String method. Otherwise every word is parsed as
     * an int: "registerLuaFunc 1 2 3 4 5" looks up registerLuaFunc(int, int, int, int, int) and
     * invokes it with 1 to 5. The receiver is null because UserSdk's methods are called
     * statically. A non-numeric word or a missing method throws, ending the run.
     */
    private static void call(String name, String arg) throws Exception {
        Object result;
        if (arg == null) {
            result = UserSdk.class.getMethod(name).invoke(null);
        } else if (arg.startsWith("{")) {
            result = UserSdk.class.getMethod(name, String.class).invoke(null, arg);
        } else {
            String[] words = arg.split("\\s+");
            Class<?>[] types = new Class<?>[words.length];
            Object[] values = new Object[words.length];
            for (int i = 0; i < words.length; i++) {
                types[i] = int.class;
                values[i] = Integer.valueOf(words[i]);
            }
            Method method = UserSdk.class.getMethod(name, types);
            result = method.invoke(null, values);
        }
        // invoke returns null for void methods, so only methods that return a value print a "name
        // -> result" line.
        if (result != null) {
            System.out.println(name + " -> " + result);
        }
    }
}
