/*
 * Runs the game end to end. Each test launches AppActivity so UserSdk receives the activity,
 * registers Lua ids 1 to 5 as the game would, then calls UserSdk's static methods the way Lua
 * does. Results are read from the log: values handed to Lua through lua(id), SDK requests from
 * QYManager lines, and plugin hooks under the plugin's tag. Most tests use launchAndAgree, because
 * init completes only after enterLoginView's dialog is shown on an idle and the agree button is
 * clicked. setUp resets the SDK statics and installs an accelerometer so the orientation detector
 * can register.
 */
package com.lanvelor;

import static com.lanvelor.TestSupport.click;
import static com.lanvelor.TestSupport.exitStatusOf;
import static com.lanvelor.TestSupport.idle;
import static com.lanvelor.TestSupport.lastQy;
import static com.lanvelor.TestSupport.lua;
import static com.lanvelor.TestSupport.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import com.lanvelor.userSdk.UserSdk;
import com.pgame.sdkall.QYManager;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;

/** The game, through AppActivity and the calls Lua makes on UserSdk. */
@RunWith(RobolectricTestRunner.class)
public class UserSdkTest {
    /**
     * The plugin's log tag, under which it records lifecycle hooks and user info.
     */
    private static final String PLUGIN = "fx-third-联运";
    /**
     * ROLE and ORDER are left without their closing brace so each test appends its own last key.
     * For example, ORDER + ",\"price\":6}" adds a price, while ORDER + "}" leaves price out.
     */
    private static final String ROLE = "{\"playerId\":\"r1\",\"playerName\":\"hero\",\"playerLevel\":\"10\",\"guildName\":\"g\","
            + "\"serverId\":\"1\",\"serverName\":\"S1\",\"openday\":\"2026-01-01\",\"createTime\":1767225600,\"vip\":\"2\","
            + "\"uplevelTime\":1767225600,\"balance\":0,\"SectionType\":\"main\",\"MainSectionNo\":3,\"SectionValue\":\"\","
            + "\"SectionName\":\"\",\"SectionId\":\"\",\"SectionSum\":0,\"QuestType\":\"\",\"QuestValue\":0,\"QuestId\":\"\","
            + "\"QuestName\":\"\",\"ShopId\":\"\",\"gamerole_sum\":1";
    private static final String ORDER = "{\"orderId\":\"order-1\",\"serverId\":1,\"serverName\":\"S1\",\"playerId\":\"r1\","
            + "\"accessToken\":\"t\",\"playerLevel\":\"10\",\"vip\":\"2\",\"playerName\":\"hero\",\"rate\":10,"
            + "\"goldDes\":\"60 gold\",\"goldName\":\"gold\",\"goodsId\":\"g6\",\"goodNum\":\"1\",\"ext\":\"e\",\"notifyUrl\":\"\"";

    /**
     * The controller is kept so a test can drive further lifecycle steps after launch.
     */
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSdks();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Adds an accelerometer before launch. OrientationEventListener listens to the default
        // accelerometer, and without one the detector registers no listener, so the sensor
        // assertions and turn() would have nothing to reach.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    private void launch() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Registers ids 1 to 5 in parameter order. Following UserSdkHelper, init and login results
        // arrive under id 1 and logout under id 4, which is what the tests read.
        UserSdk.registerLuaFunc(1, 2, 3, 4, 5);
    }

    private void launchAndAgree() {
        launch();
        // enterLoginView's dialog appears only after the main looper idles, so the click must come
        // after idle().
        UserSdk.enterLoginView();
        idle();
        click("同意");
    }

    /**
     * Parses the last value handed to a Lua function as JSON, so a test checks the most recent
     * delivery.
     */
    private static JSONObject last(List<String> values) throws Exception {
        return new JSONObject(values.get(values.size() - 1));
    }

    @Test
    public void startKeepsTheActivityAndHandsItsEventsToThePlugin() {
        launch();
        // Steps the activity through the lifecycle in order so each forwarded hook gets a chance
        // to log.
        controller.pause().stop().restart().start().resume().windowFocusChanged(true).newIntent(new Intent("x"));
        Intent request = new Intent("r");
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        activity.onRequestPermissionsResult(7, new String[] {"p"}, new int[] {0});
        List<String> plugin = messages(PLUGIN);
        // These hooks are logged by the plugin as the hook name followed by ": " and nothing else.
        // The ones below are logged by the QYManager stub.
        for (String hook : new String[] {"onRestart: ", "onWindowFocusChanged: ", "onRequestPermissionsResult: "}) {
            assertTrue(hook, plugin.contains(hook));
        }
        List<String> qy = messages("QYManager");
        for (String hook : new String[] {"onStart", "onResume", "onPause", "onStop", "onNewIntent"}) {
            assertTrue(hook, qy.contains(hook));
        }
        // -1 is Activity.RESULT_OK, logged together with request code 7.
        assertTrue(qy.contains("onActivityResult 7 -1"));

        // Creating a second AppActivity finishes the first, since UserSdk.onCreate runs before the
        // new activity becomes the engine's activity.
        Robolectric.buildActivity(AppActivity.class).create();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void initAgreedTellsLuaAndStartsTheSdks() throws Exception {
        launchAndAgree();
        // After the agree click, the first value handed to Lua is init with code 1.
        assertEquals("{\"type\":\"init\",\"code\":1}", lua(1).get(0));
        assertTrue(UserSdk.getIsHaveInit());
        // The Bugly, data and speech values all come from the test manifest's metadata.
        assertEquals("local-bugly-app", CrashReport.getAppID());
        assertTrue(messages("DataSdk").get(0).contains("\"channel\":\"lianyun\""));
        assertEquals("createUtility appid=local-xunfei-app", messages("SpeechUtility").get(0));
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // A registered sensor listener shows the orientation detector was enabled once init
        // succeeded.
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void initRefusedEndsTheProcessWithZero() {
        launch();
        UserSdk.enterLoginView();
        idle();
        // Refusing the privacy dialog exits with status 0, and Lua is never told about init.
        assertEquals(0, exitStatusOf(() -> click("不同意")));
        assertTrue(lua(1).isEmpty());
    }

    @Test
    public void initWithoutPluginTellsLuaCodeZero() {
        // Removes WX_FX_PLUGIN from the manifest metadata before launch. Init then reports code 0
        // without any dialog, which is why no click follows.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.lanvelor").applicationInfo.metaData.remove("WX_FX_PLUGIN");
        launch();
        UserSdk.enterLoginView();
        idle();
        assertEquals("[{\"type\":\"init\",\"code\":0}]", lua(1).toString());
        assertFalse(UserSdk.getIsHaveInit());
    }

    @Test
    public void getInfoReadsTheChannelFromTheManifest() {
        launch();
        assertEquals("{\"channel\":\"lianyun\",\"subChannel\":\"qy\",\"pfName\":\"android\"}", UserSdk.getInfo());
    }

    @Test
    public void loginAfterInitHandsLuaTheCredential() throws Exception {
        launchAndAgree();
        UserSdk.login();
        idle();
        JSONObject login = last(lua(1));
        assertEquals("login", login.getString("type"));
        assertEquals(0, login.getInt("code"));
        JSONObject data = login.getJSONObject("data");
        // The token is checked only by shape: it starts with uid 10001, then fixed parts and
        // separators, a decimal number and a hex string.
        assertTrue(data.getString("token"), data.getString("token").matches("10001__qy__local__qy__\\d+__qy__[0-9a-f]+"));
        assertEquals("10001", data.getString("uid"));
        assertEquals("local-app-key", data.getString("appKey"));
        assertEquals("local-game-id", data.getString("gameId"));
        assertEquals("local-channel", data.getString("channel"));
        assertEquals("local-game-secret", data.getString("gameSecret"));
        assertEquals("", data.getString("imei"));
    }

    @Test
    public void loginBeforeInitTellsLuaNothing() {
        launch();
        UserSdk.login();
        idle();
        assertTrue(lua(1).isEmpty());
    }

    @Test
    public void initUserInfoHandsTheUidToThePluginInBothForms() {
        launch();
        // Three inputs are sent. A top-level account with empty content gives uid u7. A content
        // string holding JSON gives that JSON's uid and userName, u8 and m. No account with empty
        // content logs nothing. The float view is shown twice, once for each accepted call.
        UserSdk.initUserInfo("{\"token\":\"t\",\"account\":\"u7\",\"userName\":\"n\",\"content\":\"\"}");
        UserSdk.initUserInfo("{\"token\":\"t\",\"account\":\"a\",\"userName\":\"n\","
                + "\"content\":\"{\\\"token\\\":\\\"x\\\",\\\"uid\\\":\\\"u8\\\",\\\"userName\\\":\\\"m\\\"}\"}");
        UserSdk.initUserInfo("{\"token\":\"t\",\"userName\":\"n\",\"content\":\"\"}");
        List<String> plugin = messages(PLUGIN);
        assertTrue(plugin.contains("initUserInfo: uid=u7,uName=n"));
        assertTrue(plugin.contains("initUserInfo: uid=u8,uName=m"));
        assertEquals(2, plugin.stream().filter(m -> m.startsWith("initUserInfo")).count());
        assertEquals(2, messages("WXinSDK").stream().filter("showFloatView"::equals).count());
    }

    @Test
    public void payGoldSendsTheOrderAndLogsTheAnswer() throws Exception {
        launchAndAgree();
        // A price of 6 becomes money 6, and goldName is sent as gameGold. With answerPaid still
        // false, the answer is logged under "User" as onFailure.
        UserSdk.payGold(ORDER + ",\"price\":6}");
        JSONObject order = new JSONObject(lastQy("pay"));
        assertEquals("order-1", order.getString("cpOrderId"));
        assertEquals("r1", order.getString("roleId"));
        assertEquals(6, order.getInt("money"));
        assertEquals(10, order.getInt("rate"));
        assertEquals("gold", order.getString("gameGold"));
        assertTrue(messages("User").contains("pay onFailure"));

        QYManager.answerPaid = true;
        UserSdk.payGold(ORDER + ",\"price\":6}");
        assertTrue(messages("User").contains("pay onSuccess"));
    }

    @Test
    public void payGoldWithAMissingKeyOrBadPriceStartsNoPayment() {
        launchAndAgree();
        // Neither a missing price nor a non-numeric price produces a pay request.
        UserSdk.payGold(ORDER + "}");
        UserSdk.payGold(ORDER + ",\"price\":\"six\"}");
        assertNull(lastQy("pay"));
    }

    @Test
    public void notifyRoleInfoReportsEachLogTypeAsItsInfoType() throws Exception {
        launchAndAgree();
        // Each logType from 1 to 3 is sent as infoType logType - 1. createTime is in seconds and
        // is reported multiplied by 1000: 1767225600 becomes 1767225600000.
        for (int logType = 1; logType <= 3; logType++) {
            UserSdk.notifyRoleInfo(ROLE + ",\"logType\":" + logType + "}");
            JSONObject role = new JSONObject(lastQy("sdkRoleInfo"));
            assertEquals(logType - 1, role.getInt("infoType"));
            assertEquals("r1", role.getString("roleId"));
            assertEquals("hero", role.getString("roleName"));
            assertEquals("10", role.getString("roleLevel"));
            assertEquals("2", role.getString("vip"));
            assertEquals("1767225600000", role.getString("createRoleTime"));
        }
    }

    @Test
    public void notifyRoleInfoSendsNothingForOtherTypesOrMissingKeys() {
        launchAndAgree();
        // logType 4 and a role missing most keys both send nothing.
        UserSdk.notifyRoleInfo(ROLE + ",\"logType\":4}");
        UserSdk.notifyRoleInfo("{\"logType\":1,\"playerId\":\"r1\"}");
        assertNull(lastQy("sdkRoleInfo"));
    }

    @Test
    public void switchAccountLogsOutThenInTheNextGuest() throws Exception {
        launchAndAgree();
        UserSdk.login();
        // Switching accounts delivers one logout to id 4, with code 0 and an empty msg, followed
        // by a login of the next guest, uid 10002, to id 1.
        UserSdk.switchAccount();
        idle();
        assertEquals("[{\"type\":\"logout\",\"code\":0,\"msg\":\"\"}]", lua(4).toString());
        assertEquals("10002", last(lua(1)).getJSONObject("data").getString("uid"));
    }

    @Test
    public void notifyBackBeforeLogsOut() {
        launchAndAgree();
        UserSdk.notifyBackBefore();
        idle();
        assertEquals("[{\"type\":\"logout\",\"code\":0,\"msg\":\"\"}]", lua(4).toString());
    }

    @Test
    public void roleOutAsksTheSdkAndTellsLuaNothing() {
        launch();
        // Works without init: the SDK logs switchRoles, and no value reaches the Lua bridge.
        UserSdk.roleOut();
        idle();
        assertTrue(messages("WXinSDK").contains("switchRoles"));
        assertTrue(messages("Cocos2dxLuaJavaBridge").isEmpty());
    }

    @Test
    public void quitEndsTheProcessOnlyWhenConfirmed() {
        launchAndAgree();
        UserSdk.quit();
        // Cancelling leaves the activity running. Only confirming the second quit dialog exits,
        // with status 0.
        click("取消");
        assertFalse(activity.isFinishing());
        UserSdk.quit();
        assertEquals(0, exitStatusOf(() -> click("确定")));
    }

    @Test
    public void notifyFcmDoesNothing() {
        launch();
        // Clears the launch's log lines, so any line left afterwards would come from notifyFCM.
        ShadowLog.clear();
        UserSdk.notifyFCM("{}");
        idle();
        assertTrue(ShadowLog.getLogs().isEmpty());
    }

    @Test
    public void monitorsPowerSignalAndTurnsWithTheDevice() {
        launchAndAgree();
        // A level of 21 on a scale of 50 is logged as 21 * 100 / 50 = 42%.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 21).putExtra(BatteryManager.EXTRA_SCALE, 50));
        activity.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_RSSI, -50));
        idle();
        List<String> monitor = messages("MonitorPowerSignal");
        assertTrue(monitor.toString(), monitor.contains("battery 42%"));
        // Only the raw RSSI is checked. The computed signal level is left unchecked.
        assertTrue(monitor.toString(), monitor.stream().anyMatch(m -> m.startsWith("wifi signal ") && m.endsWith("rssi -50")));

        // -9.8 reads as 90 degrees, which falls in (45, 135) and so selects reverse landscape. 9.8
        // reads as 270, which falls in (225, 315) and selects landscape.
        turn(-9.8f);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        turn(9.8f);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    /** Tilts the device along its x axis: gravity -9.8 reads as 90 degrees, 9.8 as 270. */
    private void turn(float x) {
        // Sends the reading to every listener registered on the default accelerometer, including
        // the activity's orientation detector.
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {x, 0f, 0f}).build());
    }
}
