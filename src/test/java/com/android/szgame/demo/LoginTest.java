/*
 * Checks the channel login through DemoMain's steps: a first login as alice, a cancelled re-login
 * that leaves the failure tip, then a switch to bob. It also checks that an init held up by a
 * permission request completes once the result is delivered later.
 */
package com.android.szgame.demo;

import static com.android.szgame.demo.DemoMain.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.sysaria.sdk.external.SZSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void startLogsInThroughTheChannelAndAgainAfterCancel() throws Exception {
        MainActivity activity = launchLoggedIn("alice");
        assertEquals("用户登录成功,alice", tip(activity));
        assertEquals("alice", SZSDK.getInstance().getInternalManager().getUserInfo().getUid());
        step(activity, "tap:szsdk_demo_btn_login");
        step(activity, "press:取消");
        // Cancelling the channel's dialog ends in the SDK's login-failure tip.
        assertEquals("SDK登录失败，请重新登录", tip(activity));
        step(activity, "tap:szsdk_demo_btn_login");
        step(activity, "type:bob");
        step(activity, "press:登录");
        assertEquals("切换用户登录成功,bob", tip(activity));
    }

    @Test
    public void permissionResultThatComesLaterCompletesInit() throws Exception {
        MainActivity activity = launch(false);
        assertEquals("SDK初始化中...", tip(activity));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // new int[2] holds two zeros, and PERMISSION_GRANTED is 0, so both requested permissions
        // read as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[2]);
        settle();
        assertEquals("SDK登录中...", tip(activity));
        assertTrue(dialogText().endsWith("<登录>"));
    }
}
