// Stand-in for Umeng's share SDK (com.umeng.umsdk:share-wx), which no registry here serves:
// only the superclass that the app's WXEntryActivity extends, a plain Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Empty here, so subclasses get plain Activity behaviour; Umeng's class also implements WeChat's
 * IWXAPIEventHandler.
 */
public class WXCallbackActivity extends Activity {
}
