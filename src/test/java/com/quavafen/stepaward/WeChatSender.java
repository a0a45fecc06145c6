/*
 * Test helper that does WeChat's sending and Android's activity creation in one call, returning
 * the callback activity with its onCreate already run.
 */
package com.quavafen.stepaward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;

import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Plays WeChat's part, which the WeChat app plays on a device. */
final class WeChatSender {

    /**
     * Sends a request or response (its toBundle) to packageName.wxapi.WXEntryActivity as WeChat
     * does, then builds the activity that the intent names, as Android would.
     */
    static Activity deliver(String packageName, Consumer<Bundle> message) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = packageName;
        args.bundle = new Bundle();
        // This is the token that the SDK's intent handling checks before it reads the message; the
        // message's own fields are added after it.
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        message.accept(args.bundle);
        MMessageActV2.send(app, args);
        // Popping WeChat's intent here leaves the queue holding only what the callback activity
        // starts.
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> target =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Only create runs, so the activity's handling in onCreate has happened, but it is never
        // resumed.
        return Robolectric.buildActivity(target, intent).create().get();
    }
}
