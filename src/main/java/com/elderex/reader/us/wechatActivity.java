/*
 * An activity showing an official account name, with a button that copies that name to the
 * clipboard and confirms with a toast.
 */
package com.elderex.reader.us;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elderex.reader.R;

import base.BaseActivity;
import utils.AppUtils;

/**
 * The WeChat official account page: its name, which a button copies for searching in WeChat.
 */
public class wechatActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat);
    }

    public void back(View view) {
        finish();
    }

    /**
     * The copied text is read from the displayed TextView, so whatever the layout shows is what
     * gets copied; "公众号" is only the clip's label.
     */
    public void copy(View view) {
        String name = ((TextView) findViewById(R.id.name)).getText().toString();
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("公众号", name));
        AppUtils.showToast(context, getResources().getString(R.string.text_copy_success));
    }
}
