/*
 * Gives the tests reflection, log-filtering, dialog and exit helpers. resetSdks clears the SDK
 * singletons and UserSdk flags through setStatic, and field reads private instance fields.
 * messages, lua and lastQy pull results out of ShadowLog by tag and by message prefix, so tests
 * check what the code logged. click presses a dialog button and then idles the main looper so
 * posted results have run. exitStatusOf intercepts System.exit with a temporary SecurityManager
 * and returns its status.
 */
package com.lanvelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import com.lanvelor.userSdk.UserSdk;
import com.pgame.sdkall.QYManager;
import com.wx.fx.core.WXinSDK;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

/** What the tests share: fresh SDK state, the log as the place results show, dialogs, exits. */
public class TestSupport {
    /** Robolectric keeps static state from test to test: each test starts the SDKs anew. */
    public static void resetSdks() throws Exception {
        // Writes null into the QYManager and WXinSDK singleton fields, clears two UserSdk flags
        // and turns off the stub's paid answer. Each test therefore starts from the same static
        // values.
        setStatic(WXinSDK.class, "instance", null);
        setStatic(QYManager.class, "instance", null);
        setStatic(UserSdk.class, "isFront", false);
        setStatic(UserSdk.class, "isHaveInit", false);
        QYManager.answerPaid = false;
    }

    /**
     * getDeclaredField only finds fields declared on that exact class, throwing
     * NoSuchFieldException otherwise. setAccessible allows writing private fields, and the null
     * receiver is used because the field is static.
     */
    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Looks the field up on the owner's runtime class, so a field declared only in a superclass is
     * not found.
     */
    public static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The values handed to Lua function id, in order. */
    public static List<String> lua(int id) {
        // For id 1 the prefix is "lua 1 <- ". The trailing text keeps id 1 from matching a line
        // for id 12, and only the value after the prefix is returned.
        String prefix = "lua " + id + " <- ";
        return messages("Cocos2dxLuaJavaBridge").stream().filter(m -> m.startsWith(prefix))
                .map(m -> m.substring(prefix.length())).collect(Collectors.toList());
    }

    /** The JSON of the last QYManager log line that starts with word, or null. */
    public static String lastQy(String word) {
        // The space after word keeps "pay" from matching lines for other words that begin with
        // "pay". substring(word.length() + 1) drops "pay " and leaves only the JSON.
        List<String> lines = messages("QYManager").stream().filter(m -> m.startsWith(word + " "))
                .collect(Collectors.toList());
        return lines.isEmpty() ? null : lines.get(lines.size() - 1).substring(word.length() + 1);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails the test with an AssertionError when no positive or negative button has the text. It
     * idles after clicking so work posted by the button's handler has run before the caller
     * asserts.
     */
    public static void click(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            if (text.contentEquals(button.getText())) {
                button.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** The status action passes to System.exit, stopped there; -1 when it does not exit. */
    public static int exitStatusOf(Runnable action) {
        // A one-element array lets the anonymous manager record the code. -1 means exit was never
        // called.
        int[] status = {-1};
        SecurityManager before = System.getSecurityManager();
        // The empty checkPermission allows everything else, including the restore in finally.
        // checkExit records the code and throws, so System.exit returns control here instead of
        // ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (RuntimeException e) {
            // A status still at -1 means the exception did not come from an exit, so it is a real
            // failure and is rethrown. Otherwise the exit's exception is swallowed.
            if (status[0] == -1) {
                throw e;
            }
        } finally {
            System.setSecurityManager(before);
        }
        return status[0];
    }
}
