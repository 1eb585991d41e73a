/*
 * Checks that SZBaseConfigHelper builds its plugin lists and base-info defaults from the first
 * config it is given and ignores a later one.
 */
package com.sysaria.sdk.internal;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SZBaseConfigHelperTest {
    @Test
    public void pluginListsAndDefaultsComeFromTheFirstConfig() throws Exception {
        SZBaseConfigHelper helper = SZBaseConfigHelper.getInstance();
        helper.setSZSDKBaseInfo(RuntimeEnvironment.getApplication(), new JSONObject("{sdkSupportPackageName:'p',"
                + "sdkLoginSupport:'abc,Qx',sdkPaySupport:'Qx,pay',sdkAnalyticSupport:'abc'}"));
        helper.setSZSDKBaseInfo(RuntimeEnvironment.getApplication(), new JSONObject("{packageChannel:'x'}"));
        // The three support lists merge in order with duplicates dropped: abc and Qx, then pay,
        // with the repeated Qx and abc skipped.
        assertEquals(asList("abc", "Qx", "pay"), helper.getSdkConfig().getPluginNameList());
        // Each class name is the support package, a dot, then the plugin name with a capitalised
        // first letter and Plugin appended, so p and abc give p.AbcPlugin.
        assertEquals(asList("p.AbcPlugin", "p.QxPlugin", "p.PayPlugin"), helper.getSdkConfig().getPluginClassNameList());
        // Only sdkPaySupport names appear here, without the package prefix.
        assertEquals(asList("QxPlugin", "PayPlugin"), helper.getSdkConfig().getPayPluginNameList());
        // Neither config set platform or packageId, so these are defaults.
        assertEquals("sz240", helper.getBaseInfo().getPlatform());
        // This stays sz although the second config gave x.
        assertEquals("sz", helper.getBaseInfo().getPackageChannel());
        assertEquals(1001000000, helper.getBaseInfo().getPackageId());
    }
}
