/*
 * Robolectric tests that send WeChat messages through WeChatSender to each WXEntryActivity and
 * check what it did. A mini-program return must clear LaunchActivity.launchFlag, relaunch
 * LaunchActivity in a new task and finish. Any other request or response must start nothing,
 * finish nothing and change nothing. Each check sets launchFlag to true first, so a false result
 * shows the activity cleared it in that pass.
 */
package com.quavafen.stepaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Package suffixes under com.quavafen. Each must have a wxapi.WXEntryActivity class on the
     * test classpath, or deliver throws ClassNotFoundException.
     */
    private static final String[] CHANNELS = {"bubuduo", "bubuduojin", "bubustep", "bubutreasure",
            "countstep", "growfruit", "jibuzhuan", "kuaibuzhuan"};

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void returnFromMiniProgramRelaunchesTheApp() throws Exception {
        for (String channel : CHANNELS) {
            LaunchActivity.launchFlag = true;
            Activity callback = WeChatSender.deliver("com.quavafen." + channel, new WXLaunchMiniProgram.Resp()::toBundle);

            assertEquals("com.quavafen." + channel + ".wxapi.WXEntryActivity", callback.getClass().getName());
            assertFalse(LaunchActivity.launchFlag);
            // deliver has already taken WeChat's own intent off the queue, so the next started
            // activity is the one the callback started.
            Intent launch = shadowOf(app).getNextStartedActivity();
            // For every channel, the relaunch targets the test application's package, not the
            // channel package that the message went to.
            assertEquals(new ComponentName(app.getPackageName(), LaunchActivity.class.getName()), launch.getComponent());
            assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            assertTrue(callback.isFinishing());
        }
    }

    @Test
    public void requestFromWeChatLeavesTheAppAsItIs() throws Exception {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        assertLeftAsItIs(req::toBundle, "onReq : 4");
    }

    @Test
    public void otherResponseLeavesTheAppAsItIs() throws Exception {
        assertLeftAsItIs(new SendMessageToWX.Resp()::toBundle, "onResp : 2");
    }

    /** With the debug switch off, then on: nothing started, nothing finished, launchFlag kept. */
    private void assertLeftAsItIs(Consumer<Bundle> message, String logLine) throws Exception {
        // Off runs first because setLoggable is not undone inside the loop; once on, the tag stays
        // loggable for the rest of this test.
        for (boolean debug : new boolean[] {false, true}) {
            ShadowLog.clear();
            if (debug) {
                ShadowLog.setLoggable("leek", Log.DEBUG);
            }
            LaunchActivity.launchFlag = true;
            Activity callback = WeChatSender.deliver(app.getPackageName(), message);

            assertNull(shadowOf(app).getNextStartedActivity());
            assertFalse(callback.isFinishing());
            assertTrue(LaunchActivity.launchFlag);
            List<String> logged = ShadowLog.getLogsForTag("leek").stream().map(log -> log.msg).collect(Collectors.toList());
            // setLoggable makes Log.isLoggable("leek", DEBUG) true, which is the check
            // DebugConfig.isDebug makes. With it on, exactly onCreate and the given line are
            // logged, and the number in that line is the message's command type.
            assertEquals(debug ? List.of("onCreate", logLine) : List.of(), logged);
        }
    }
}
