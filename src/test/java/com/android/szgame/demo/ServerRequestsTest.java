/*
 * Checks requests that go through the local server after a channel login: pay with its order ids
 * and yuan-to-fen amounts, real-name certification, and event uploads. Each test reads what the
 * server records and what the channel's manager received.
 */
package com.android.szgame.demo;

import static com.android.szgame.demo.DemoMain.*;
import static org.junit.Assert.*;

import com.sysaria.sdk.SysaRiaSDK;
import com.sysaria.sdk.base.callback.SZPaymentCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.server.SZServer;
import com.vqs456.sdk.VqsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServerRequestsTest {
    @Test
    public void payCreatesAnOrderThatTheChannelPaysOnlyWhenSetPaid() throws Exception {
        MainActivity activity = launchLoggedIn("alice");
        step(activity, "tap:szsdk_demo_btn_pay");
        // The channel reports unpaid until setPaid(true), so the first order is created but fails.
        String unpaid = ShadowToast.getTextOfLatestToast().toString();
        assertTrue(unpaid, unpaid.startsWith("支付失败，订单号为SZ"));
        assertEquals("100", VqsManager.getInstance().lastPayMoney);
        VqsManager.setPaid(true);
        step(activity, "tap:szsdk_demo_btn_pay");
        String paid = ShadowToast.getTextOfLatestToast().toString();
        assertTrue(paid, paid.startsWith("支付成功，订单号为SZ"));
        // substring(9) skips the nine characters before the order number, so the two pays must
        // have different order ids.
        assertNotEquals(unpaid.substring(9), paid.substring(9));
    }

    @Test
    public void payTurnsYuanWithDecimalsIntoFen() throws Exception {
        MainActivity activity = launchLoggedIn("alice");
        SZOrderInfo order = new SZOrderInfo();
        // 6.99 yuan × 100 = 699 fen, handed to the channel as a string without a decimal point.
        order.setItemPrice("6.99");
        SysaRiaSDK.getInstance().pay(activity, order, new SZPaymentCallback() {
            public void onCreateOrderSuccess(String orderId) {
            }

            public void onPaySuccess(String orderId) {
            }

            public void onPayFailed(String orderId, String msg) {
            }
        });
        // pay is called directly, not through step, so settle is needed to wait for the server's
        // answer.
        settle();
        assertEquals("699", VqsManager.getInstance().lastPayMoney);
    }

    @Test
    public void certificationRefusesABadIdCardThenCertifiesAnAdult() throws Exception {
        MainActivity activity = launchLoggedIn("alice");
        step(activity, "tap:szsdk_demo_btn_auth_info");
        assertEquals("adultStatus:-1", tip(activity));
        // A ten-digit number is refused; the eighteen-digit one below, with birth date 19900101,
        // certifies as adult.
        step(activity, "type:张三,1101011990");
        step(activity, "press:提交");
        assertEquals("身份证号码格式错误 <确定>", dialogText());
        step(activity, "press:确定");
        step(activity, "tap:szsdk_demo_btn_auth_info");
        step(activity, "type:张三,110101199001011234");
        step(activity, "press:提交");
        assertEquals("adultStatus:1", tip(activity));
    }

    @Test
    public void eventButtonsReachTheServerAndCreateRoleReachesTheChannel() throws Exception {
        MainActivity activity = launchLoggedIn("alice");
        for (String button : new String[]{"complete_guide", "login_role", "consume_coin", "level_change"}) {
            step(activity, "tap:szsdk_demo_btn_" + button);
        }
        assertEquals("上传等级升级信息", tip(activity));
        // One event per tap; each is recorded as uid, event name and JSON, and index 2 comes from
        // consume_coin.
        assertEquals(4, SZServer.events.size());
        assertTrue(SZServer.events.get(2), SZServer.events.get(2).matches("alice coinChange \\{.*\"coinIsConsume\":true.*"));
        step(activity, "tap:szsdk_demo_btn_create_role");
        String[] gameInfo = VqsManager.getInstance().gameInfo;
        // Compares three of the values the channel received for the created role.
        assertEquals("Name 1 S1", gameInfo[1] + " " + gameInfo[3] + " " + gameInfo[8]);
    }
}
