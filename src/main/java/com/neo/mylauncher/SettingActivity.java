/*
 * Lets the user edit the username and room number kept in preferences, and opens either the app
 * list or the system Settings app. onCreate fills the two fields from SPUtil when the stored
 * values are non-empty. Save trims both fields, writes them back, then calls Utils.login. All four
 * buttons share one onClick that switches on the view id.
 */
package com.neo.mylauncher;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.neo.mylauncher.util.NetConstants;
import com.neo.mylauncher.util.SPUtil;
import com.neo.mylauncher.util.Utils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private EditText mRoomnum_edittext;
    private EditText mUsername_edittext;
    private Button mSave_button;
    private Button mBack_button;

    private Button mOpen_applist;
    private Button mOpen_systemsetting;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        bindViews();
        String username = SPUtil.getString(this, NetConstants.username);
        String roomnum = SPUtil.getString(this, NetConstants.roomnum);
        // A missing or empty stored value leaves the field with whatever text the layout gives it.
        if (!TextUtils.isEmpty(username)) {
            mUsername_edittext.setText(username);
        }
        if (!TextUtils.isEmpty(roomnum)) {
            mRoomnum_edittext.setText(roomnum);
        }
    }

    private void bindViews() {
        mRoomnum_edittext = (EditText) findViewById(R.id.roomnum_edittext);
        mUsername_edittext = (EditText) findViewById(R.id.username_edittext);
        mSave_button = (Button) findViewById(R.id.save_button);
        mSave_button.setOnClickListener(this);
        mBack_button = (Button) findViewById(R.id.back_button);
        mBack_button.setOnClickListener(this);
        mOpen_applist = (Button) findViewById(R.id.open_applist);
        mOpen_applist.setOnClickListener(this);
        mOpen_systemsetting = (Button) findViewById(R.id.open_systemsetting);
        mOpen_systemsetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.save_button:
                // Values are trimmed before saving. An empty field is still stored, and it
                // overwrites any earlier value.
                SPUtil.put(SettingActivity.this, NetConstants.username, mUsername_edittext.getEditableText().toString().trim());
                SPUtil.put(SettingActivity.this, NetConstants.roomnum, mRoomnum_edittext.getEditableText().toString().trim());
                showToast(getString(R.string.save_success));
                try {
                    // Runs after both values are written, so login reads the new preferences. Any
                    // exception it throws is only printed.
                    Utils.login(SettingActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.back_button:
                finish();
                break;
            case R.id.open_applist:
                Intent intent1 = new Intent(this, AppListActivity.class);
                startActivity(intent1);
                break;
            case R.id.open_systemsetting:
                // The "/" passed here is the intent's action, which setAction below replaces with
                // VIEW. The explicit component pins the target to the Settings activity of the
                // com.android.settings package.
                Intent intent = new Intent("/");
                ComponentName cm = new ComponentName("com.android.settings",
                        "com.android.settings.Settings");
                intent.setComponent(cm);
                intent.setAction("android.intent.action.VIEW");

                startActivityForResult(intent, 0);
                break;

            default:
                break;
        }
    }
}
