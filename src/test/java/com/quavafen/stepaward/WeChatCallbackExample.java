/*
 * Manual probe rather than a test: it sends the app's entry activity a response of any command
 * type and prints what happened instead of asserting it.
 */
package com.quavafen.stepaward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stands in for the WeChat app: sends the app a response of command type -Dwx.type (default 19,
 * back from a mini program) and prints what the app did.
 * mvn test -Dtest=WeChatCallbackExample -Dwx.type=19 [-DapplicationId=com.quavafen.growfruit]
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackExample {

    @Test
    public void sendResponse() throws Exception {
        // Integer.getInteger gives the default when -Dwx.type is absent or not a number.
        int type = Integer.getInteger("wx.type", ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM);
        Application app = RuntimeEnvironment.getApplication();
        // set beforehand, so that its clearing shows
        LaunchActivity.launchFlag = true;

        // An anonymous BaseResp lets any command type be sent; only getType varies, and checkArgs
        // accepts it.
        Activity callback = WeChatSender.deliver(app.getPackageName(), new BaseResp() {
            @Override
            public int getType() {
                return type;
            }

            @Override
            public boolean checkArgs() {
                return true;
            }
        }::toBundle);

        // Null when the callback activity started nothing.
        Intent started = shadowOf(app).getNextStartedActivity();
        System.out.println("WeChat response of type " + type + " to " + callback.getClass().getName());
        // The new-task mark shows whether the relaunch intent carried FLAG_ACTIVITY_NEW_TASK.
        System.out.println("started: " + (started == null ? "none" : started.getComponent().flattenToShortString()
                + ((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 ? " (new task)" : "")));
        System.out.println("launchFlag: " + LaunchActivity.launchFlag);
        // True when the activity called finish during onCreate.
        System.out.println("callback activity finishing: " + callback.isFinishing());
    }
}
