/*
 * Drives the demo activity under Robolectric to check the play-time notices: a dismissible notice
 * of the minutes left, then a notice that can't be cancelled and ends the activity once the day is
 * spent. It also checks how OnlineTimeUploadListener turns each upload reply's is_popup value into
 * a dialog.
 */
package com.sysaria.sdk.external.util;

import static com.android.szgame.demo.DemoMain.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.android.szgame.demo.MainActivity;
import com.sysaria.sdk.external.SZSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlineTimeTest {
    @Test
    public void noticeOnceThenForcedNoticeWhenTheDayIsSpent() throws Exception {
        MainActivity activity = launchLoggedIn("alice");
        step(activity, "wait:5");
        // The notice comes after the first 5 minutes; 85 left plus the 5 waited gives the
        // 90-minute day that the later waits use up.
        assertEquals("防沉迷提示 您今日还可游戏85分钟，请合理安排游戏时间。 <确定>", dialogText());
        step(activity, "press:确定");
        step(activity, "wait:80");
        // Once 确定 dismisses it, no second notice appears while minutes remain.
        assertNull(dialog());
        // The total is now 5 + 80 + 5 = 90 minutes, so the day is spent.
        step(activity, "wait:5");
        assertTrue(dialogText().startsWith("游戏时间已用完"));
        assertFalse(shadowOf(dialog()).isCancelable());
        step(activity, "press:确定");
        assertTrue(activity.isFinishing());
        // After the activity has finished, further waiting raises no new dialog.
        step(activity, "wait:10");
        assertNull(dialog());
    }

    @Test
    public void uploadAnswersShowTheRightNotice() throws Exception {
        MainActivity activity = launch(true);
        GameDurationReporter reporter = new GameDurationReporter();
        OnlineTimeUploadListener listener = new OnlineTimeUploadListener(reporter);
        // With noticePending set, the first is_popup:0 reply shows the minutes left. The second
        // is_popup:0 reply gives a dialog whose button is 登录.
        SZSDK.getInstance().getLoginPlugin().noticePending = true;
        listener.onFinished(new JSONObject("{is_popup:0,minutes_left:30}"));
        assertTrue(dialogText().contains("30分钟"));
        step(activity, "press:确定");
        listener.onFinished(new JSONObject("{is_popup:0,minutes_left:25}"));
        assertTrue(dialogText().endsWith("<登录>"));
        // With is_popup 2, the reply's own title and message go into a cancelable dialog; is_popup
        // 1 shows them in a dialog that can't be cancelled.
        listener.onFinished(new JSONObject("{is_popup:2,title:'T',message:'M'}"));
        assertEquals("T M <确定>", dialogText());
        assertTrue(shadowOf(dialog()).isCancelable());
        step(activity, "press:确定");
        listener.onFinished(new JSONObject("{is_popup:1,title:'T',message:'M'}"));
        assertFalse(shadowOf(dialog()).isCancelable());
    }
}
