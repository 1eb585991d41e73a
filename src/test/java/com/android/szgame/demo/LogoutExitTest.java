/*
 * Checks both ways of logging out and the exit prompt. The game's logout clears the stored user,
 * after which pay shows no toast and a new login reads as a first login; a logout from the
 * channel's manager gives the same tip. Back opens an exit prompt that a further back leaves open,
 * and 取消 returns to the login dialog without finishing the activity.
 */
package com.android.szgame.demo;

import static com.android.szgame.demo.DemoMain.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.sysaria.sdk.external.SZSDK;
import com.vqs456.sdk.VqsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogoutExitTest {
    @Test
    public void logoutFromTheGameAndFromTheChannel() throws Exception {
        MainActivity activity = launchLoggedIn("alice");
        step(activity, "tap:szsdk_demo_btn_logout");
        assertEquals("SDK用户登出成功，请重新登录", tip(activity));
        assertNull(SZSDK.getInstance().getInternalManager().getUserInfo());
        step(activity, "tap:szsdk_demo_btn_pay");
        assertNull(ShadowToast.getTextOfLatestToast());
        step(activity, "tap:szsdk_demo_btn_login");
        step(activity, "type:bob");
        step(activity, "press:登录");
        assertEquals("用户登录成功,bob", tip(activity));
        VqsManager.getInstance().LogOut();
        assertEquals("SDK用户登出成功，请重新登录", tip(activity));
    }

    @Test
    public void exitDialogSwallowsBackAndCancelGoesOn() throws Exception {
        MainActivity activity = launch(true);
        step(activity, "back");
        assertEquals("确定退出游戏？ <取消> <确定>", dialogText());
        // Sent to the dialog itself, since the back step goes to the activity.
        dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("确定退出游戏？ <取消> <确定>", dialogText());
        step(activity, "press:取消");
        assertTrue(dialogText().endsWith("<登录>"));
        assertFalse(activity.isFinishing());
    }
}
