package com.elderex.reader;

import android.app.Application;
import android.graphics.Typeface;

import com.elderex.reader.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;

import app.wxlogin.WxHelper;
import views.ViewBindings;

/**
 * The app's Application (named in the manifest): prepares what the screens read before the first
 * of them starts.
 */
public class ReaderApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Settings and counters (MMKV) and the local tables (LitePal) come first; every screen
        // reads them.
        MMKV.initialize(this);
        LitePal.initialize(this);
        // The custom font: the "useFont" setting (on by default) and the typeface from the font
        // asset; settingActivity writes the setting, the lists and the article read both.
        ViewBindings.customFontEnabled = MMKV.defaultMMKV().decodeBool("useFont", true);
        // createFromAsset throws if the font asset is missing, so startup fails instead of falling
        // back to the default font.
        ViewBindings.customTypeface = Typeface.createFromAsset(getAssets(), "fonts/Mitype2019-70.ttf");
        // WeChat sign-in: WxHelper.sendAuthRequest needs the context and the registered API.
        WxHelper.context = this;
        WxHelper.api = WXAPIFactory.createWXAPI(this, WXEntryActivity.APP_ID, true);
        // Registers under the same APP_ID that the API was created with.
        WxHelper.api.registerApp(WXEntryActivity.APP_ID);
    }
}
