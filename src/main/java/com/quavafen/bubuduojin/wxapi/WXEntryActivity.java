/*
 * Serves as the WeChat open SDK callback screen. onCreate creates an IWXAPI with the channel's app
 * ID and lets it dispatch the incoming Intent to onReq or onResp. When a response reports a
 * mini-program launch, the shared LaunchActivity.launchFlag is set false, the app is relaunched
 * through AppProcessUtils and this activity finishes.
 */
package com.quavafen.bubuduojin.wxapi;

import android.os.Bundle;
import android.util.Log;

import com.quavafen.stepaward.business.test.DebugConfig;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import unnamed.AppProcessUtils;
import unnamed.ChannelConfig;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    /**
     * Set once per activity instance from DebugConfig.isDebug(); when false, every Log.i call here
     * is skipped.
     */
    private boolean logEnabled = DebugConfig.isDebug();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(logEnabled) {
            Log.i("leek", "onCreate");
        }

        IWXAPI api = WXAPIFactory.createWXAPI(this, ChannelConfig.WX_APP_ID, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if(logEnabled) Log.i("leek", "onReq : " + baseReq.getType());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if(logEnabled) Log.i("leek", "onResp : " + baseResp.getType());

        // Only this response type triggers the relaunch; any other type passes through with just
        // the debug log.
        if(baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            if(logEnabled) Log.i("leek", "小程序要求跳转回app");

            LaunchActivity.launchFlag = false;

            AppProcessUtils.launchApp(getApplicationContext(), getPackageName());
            finish();
        }
    }
}
