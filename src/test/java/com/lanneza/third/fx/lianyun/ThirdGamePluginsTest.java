/*
 * Each test resets the SDK statics, then records the plugin's login and logout callbacks as lines
 * in answers, so results are checked by their order. Init finishes only after the agree button on
 * the plugin's dialog is clicked. Outcomes are read from three places: the answers list, the JSON
 * of the last matching QYManager log line (through lastQy), and private plugin fields read by
 * reflection. listener() fetches the SDKListener the plugin registered, so a test can fire SDK
 * callbacks such as a failed init, a failed login or a logout directly.
 */
package com.lanneza.third.fx.lianyun;

import static com.lanvelor.TestSupport.click;
import static com.lanvelor.TestSupport.exitStatusOf;
import static com.lanvelor.TestSupport.field;
import static com.lanvelor.TestSupport.lastQy;
import static com.lanvelor.TestSupport.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hzwx.fx.sdk.core.entity.FxAuthInfo;
import com.hzwx.fx.sdk.core.entity.FxInitConfig;
import com.hzwx.fx.sdk.core.entity.FxPayResult;
import com.hzwx.fx.sdk.core.entity.FxResult;
import com.hzwx.fx.sdk.core.entity.FxSdkInfo;
import com.hzwx.fx.sdk.core.entity.PlatformPayParams;
import com.hzwx.fx.sdk.core.entity.Report;
import com.hzwx.fx.sdk.core.entity.RoleMessage;
import com.lanvelor.TestSupport;
import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.listener.SDKListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The channel plugin, through the calls the publishing SDK makes on it. */
@RunWith(RobolectricTestRunner.class)
public class ThirdGamePluginsTest {
    /**
     * Assertions index into this list by position. After init(), index 0 is always "initFinish",
     * so the first answer from a later call lands at index 1.
     */
    private final List<String> answers = new ArrayList<>();
    private final ThirdGamePlugins plugin = new ThirdGamePlugins();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSdks();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson writes a null authInfo as "null", which the failed-login test relies on.
        plugin.setLoginCallback((result, authInfo, msg, switchAccount) ->
                answers.add("login " + result + " " + new Gson().toJson(authInfo)));
        plugin.setLogoutCallback(() -> answers.add("logout"));
    }

    /**
     * Clicking the agree button also idles the main looper, so init has fully finished and
     * "initFinish" is recorded when this returns.
     */
    private void init() {
        plugin.init(activity, new FxInitConfig(), () -> answers.add("initFinish"));
        click("同意");
    }

    /**
     * Reads the private mListener by reflection. It only holds a value after plugin.init has run.
     */
    private SDKListener listener() throws Exception {
        return (SDKListener) field(plugin, "mListener");
    }

    @Test
    public void initAfterPrivacyFinishesOnce() {
        init();
        assertEquals("[initFinish]", answers.toString());
    }

    @Test
    public void aFailedInitCodeIsOnlyLogged() throws Exception {
        plugin.init(activity, new FxInitConfig(), () -> answers.add("initFinish"));
        // Fires the failed init directly without clicking through the dialog. Neither initFinish
        // nor the later login adds an answer, and the failure appears only as a log message.
        listener().onInit(2);
        plugin.login(activity);
        assertTrue(answers.isEmpty());
        assertTrue(messages("fx-third-联运").contains("初始化失败: statusCode=2"));
    }

    @Test
    public void loginBeforeInitIsDroppedAndAfterItSucceeds() {
        plugin.login(activity);
        assertTrue(answers.isEmpty());
        init();
        plugin.login(activity);
        // The login made before init added nothing, so index 0 is initFinish and index 1 is the
        // successful login.
        String login = answers.get(1);
        assertTrue(login, login.startsWith("login SUCCESS {\"token\":\"10001__qy__local__qy__"));
        assertTrue(login, login.contains("\"uid\":\"10001\",\"userName\":\"10001\",\"appKey\":\"local-app-key\""));
    }

    @Test
    public void aFailedLoginGivesFailureWithNoAuthInfo() throws Exception {
        init();
        listener().onLogin(null, 3);
        assertEquals("login FAILURE null", answers.get(1));
    }

    /**
     * Builds an order with trade number "o1" and places extInfo under "ext_info" in the content
     * map. It returns the last "pay" request the stub logged, parsed as JSON, or throws if none
     * was logged.
     */
    private JsonObject pay(String totalFee, Map<String, Object> extInfo) {
        PlatformPayParams params = new PlatformPayParams();
        params.setCpTradeNo("o1");
        params.setTotalFee(totalFee);
        Map<String, Object> content = new HashMap<>();
        content.put("ext_info", extInfo);
        params.setContentObj(content);
        plugin.pay(activity, params, (result, msg) -> answers.add("pay " + result));
        return new Gson().fromJson(lastQy("pay"), JsonObject.class);
    }

    @Test
    public void payCarriesExtInfoAndWholeYuan() {
        init();
        Map<String, Object> ext = new HashMap<>();
        ext.put("payType", 2);
        ext.put("moreCharge", 1);
        ext.put("rate", 0);
        ext.put("gameGold", "");
        ext.put("Currency", "USD");
        ext.put("exStr", 5);
        // A totalFee of "1999" becomes money 19, which is whole yuan after integer division by
        // 100. The same order shows the defaults: rate 0 becomes 1, an empty gameGold becomes 元宝,
        // "Currency" is sent as "currency", and an integer exStr is not sent. With answerPaid
        // false after the reset, the stub answers FAILURE.
        JsonObject order = pay("1999", ext);
        assertEquals("o1", order.get("cpOrderId").getAsString());
        assertEquals(19, order.get("money").getAsInt());
        assertEquals(2, order.get("payType").getAsInt());
        assertEquals(1, order.get("moreCharge").getAsInt());
        assertEquals(1, order.get("rate").getAsInt());
        assertEquals("元宝", order.get("gameGold").getAsString());
        assertEquals("USD", order.get("currency").getAsString());
        assertFalse(order.has("exStr"));
        assertEquals("pay " + FxPayResult.FAILURE, answers.get(1));
    }

    @Test
    public void aBadPayValueKeepsOnlyItsOwnDefault() {
        init();
        // Makes the stub answer the next payment with success, so the callback at index 1 reads
        // SUCCESS.
        QYManager.answerPaid = true;
        Map<String, Object> ext = new HashMap<>();
        ext.put("payType", "x");
        ext.put("moreCharge", 3);
        ext.put("rate", "y");
        ext.put("gameGold", "钻石");
        ext.put("exStr", "s");
        // Each bad value falls back only to its own default: "abc" gives money 0, "x" gives
        // payType 1 and "y" gives rate 1. The valid moreCharge 3, gameGold and string exStr still
        // pass through unchanged.
        JsonObject order = pay("abc", ext);
        assertEquals(0, order.get("money").getAsInt());
        assertEquals(1, order.get("payType").getAsInt());
        assertEquals(3, order.get("moreCharge").getAsInt());
        assertEquals(1, order.get("rate").getAsInt());
        assertEquals("钻石", order.get("gameGold").getAsString());
        assertEquals("s", order.get("exStr").getAsString());
        assertEquals("pay " + FxPayResult.SUCCESS, answers.get(1));
    }

    @Test
    public void payWithoutActivityOrParamsDoesNothing() {
        init();
        // A null activity or null params sends no request and calls no callback, so answers still
        // holds only "initFinish".
        plugin.pay(null, new PlatformPayParams(), (result, msg) -> answers.add("pay"));
        plugin.pay(activity, null, (result, msg) -> answers.add("pay"));
        assertNull(lastQy("pay"));
        assertEquals(1, answers.size());
    }

    @Test
    public void reportedDataSendsTheThreeRoleEventsWithDefaults() {
        init();
        // The array index equals the expected infoType: CREATE_ROLE is 0, ENTER_GAME is 1 and
        // UPGRADE_LEVEL is 2. An empty RoleMessage produces the default fields in the JSON below.
        Report[] reports = {Report.CREATE_ROLE, Report.ENTER_GAME, Report.UPGRADE_LEVEL};
        for (int infoType = 0; infoType < reports.length; infoType++) {
            plugin.reportedData(reports[infoType], new RoleMessage());
            assertEquals("{\"roleId\":\"0\",\"roleName\":\"0\",\"serverId\":\"0\",\"serverName\":\"0\",\"roleLevel\":\"1\","
                    + "\"vip\":\"1\",\"balance\":\"0\",\"fightPower\":\"0\",\"createRoleTime\":\"0\",\"roleUpLevelTime\":\"0\","
                    + "\"partyName\":\"无帮派\",\"infoType\":" + infoType + "}", lastQy("sdkRoleInfo"));
        }
        // The QYManager line count taken before EXIT_GAME must be unchanged afterwards, which
        // shows exiting the game sends nothing.
        int sent = messages("QYManager").size();
        plugin.reportedData(Report.EXIT_GAME, new RoleMessage());
        assertEquals(sent, messages("QYManager").size());
    }

    @Test
    public void logoutSwitchAndExitReachTheSdk() throws Exception {
        init();
        // The answers are built in this order: 0 initFinish, 1 login, 2 logout from logout(false),
        // 3 logout from switchingAccount, and 4 the login of the next guest, uid 10002. The
        // onLogout(1) fired afterwards adds nothing, so the size stays 5.
        plugin.login(activity);
        plugin.logout(false);
        plugin.switchingAccount(activity);
        assertEquals("logout", answers.get(2));
        assertEquals("logout", answers.get(3));
        assertTrue(answers.get(4), answers.get(4).contains("\"uid\":\"10002\""));
        listener().onLogout(1);
        assertEquals(5, answers.size());
        plugin.exitApp(activity);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Confirming the exit dialog calls System.exit(0), which exitStatusOf catches and returns
        // in place of ending the test JVM.
        assertEquals(0, exitStatusOf(() -> click("确定")));
    }

    @Test
    public void sdkInfoHasNoImeiFromApi29On() throws Exception {
        // The SDK info filled by getSDkInfo is read back from the private fxSdkInfo field, and its
        // IMEI is checked to be empty.
        plugin.onCreate(activity, null);
        plugin.getSDkInfo((status, info, msg) -> { });
        assertEquals("", ((FxSdkInfo) field(plugin, "fxSdkInfo")).getImei());
    }

    @Test
    public void appNameIsTheLabelOfTheApp() {
        // The expected value is the application label of the app under test.
        assertEquals("Lanvelor", ThirdGamePlugins.getAppName(activity));
    }
}
