/*
 * With a config holding only the server address, login goes through the SDK's own account dialog.
 * The first test registers and is logged in under the server's new numeric uid. It then sees a
 * wrong password kept in the dialog as an error, and the right one switch back to that uid. The
 * second test drives RegisterListener by hand against the shown dialogs.
 */
package com.sysaria.sdk.external.dialog.a;

import static com.android.szgame.demo.DemoMain.*;
import static org.junit.Assert.*;

import android.app.Application;

import com.android.szgame.demo.MainActivity;
import com.sysaria.sdk.internal.SZBaseConfigHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A config that names no login plugin: the SDK's own account login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OwnAccountTest {
    @Before
    public void ownChannelConfig() throws Exception {
        // Replaces the demo config before launch; launch starts the server on this URL's port.
        SZBaseConfigHelper.getInstance().setSZSDKBaseInfo(RuntimeEnvironment.getApplication(),
                new JSONObject("{baseKey:'http://127.0.0.1:18080/'}"));
    }

    @Test
    public void registerLogsInAndLoginNeedsThePassword() throws Exception {
        MainActivity activity = launch(true);
        step(activity, "type:amy,secret");
        step(activity, "press:注册");
        assertTrue(tip(activity) + dialogText(), tip(activity).matches("用户登录成功,\\d+"));
        // substring(7) drops the seven characters of 用户登录成功, leaving the uid.
        String uid = tip(activity).substring(7);
        step(activity, "tap:szsdk_demo_btn_login");
        step(activity, "type:amy,wrong");
        step(activity, "press:登录");
        assertTrue(dialogText().contains("账号或密码错误"));
        step(activity, "type:amy,secret");
        step(activity, "press:登录");
        assertEquals("切换用户登录成功," + uid, tip(activity));
    }

    @Test
    public void registerAnswersGoToTheShownDialog() throws Exception {
        MainActivity activity = launch(true);
        AccountPresenter presenter = new AccountPresenter();
        String[] login = new String[1];
        presenter.show(activity, (code, data) -> login[0] = code + data);
        RegisterListener listener = new RegisterListener(presenter, "typed", "pw", activity);
        listener.onError(29000, "账号已存在");
        assertEquals("账号已存在 <确定>", dialogText());
        step(activity, "press:确定");
        listener.onError(1, "账号和密码不能为空");
        assertTrue(dialogText().contains("账号和密码不能为空"));
        step(activity, "type:bea,pw");
        step(activity, "press:注册");
        // The test only needs this call to return without throwing.
        listener.onError(1, "no dialog");
        presenter.show(activity, (code, data) -> login[0] = code + data);
        // Cleared so that only the login that onFinished starts can pass the check.
        login[0] = null;
        // LOGIN_ACCOUNT names the account that onFinished logs in, with the listener's password
        // pw.
        listener.onFinished(new JSONObject("{LOGIN_ACCOUNT:'bea'}"));
        settle();
        assertTrue(login[0], login[0].startsWith("10000{\"uid\""));
    }
}
