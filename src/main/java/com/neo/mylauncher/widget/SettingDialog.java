/*
 * Password prompt shown over a launcher activity; a correct entry opens the settings screen or
 * reveals the login form, depending on which activity created the dialog. The constructor picks
 * the mode from the host type, inflates the layout, sizes the window and wires both buttons, so
 * the dialog only needs show() afterwards.
 */
package com.neo.mylauncher.widget;

import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.neo.mylauncher.BaseActivity;
import com.neo.mylauncher.LoginActivity;
import com.neo.mylauncher.MainActivity;
import com.neo.mylauncher.MyApplication;
import com.neo.mylauncher.R;
import com.neo.mylauncher.SettingActivity;

public class SettingDialog extends Dialog {
    private EditText mPassword_edittext;
    private Button mNegativeButton;
    private Button mPositiveButton;
    private TextView tv_content;

    /**
     * Set to 1 when the host is MainActivity and to 2 for any other host; only the confirm click
     * handler reads it.
     */
    private int type=1;// type 1 设置 2 初始化
    public SettingDialog(final BaseActivity activity){
        super(activity, R.style.dialog);
        if(activity instanceof MainActivity){
            type=1;
        }else{
            type=2;
        }

        final View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_layout, null, false);
        mPassword_edittext= (EditText) view.findViewById(R.id.password_edittext);
        mNegativeButton= (Button) view.findViewById(R.id.negativeButton);
        mPositiveButton= (Button) view.findViewById(R.id.positiveButton);
        tv_content= (TextView) view.findViewById(R.id.tv_content);

        setContentView(view);
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dialog takes half the display height and 60% of its width; for example, a 1920x1080
        // display gives a dialog 1152 wide by 540 high.
        lp.height = (int)(display.getHeight() *0.5);
        lp.width = (int)(display.getWidth() * 0.6);
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);

        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type==1){
                    // Settings mode depends on the loaded config: while it is null, only an
                    // initializing message is shown; otherwise the trimmed input must equal
                    // configBean.getPwd() before SettingActivity opens.
                    if(MyApplication.configBean==null){
                        activity.showToast(activity.getString(R.string.initing));
                    }else if(!MyApplication.configBean.getPwd().equals(mPassword_edittext.getEditableText().toString().trim())) {
                        activity.showToast(activity.getString(R.string.password_error));
                    }else{
                        dismiss();
                        Intent intent=new Intent(activity, SettingActivity.class);
                        activity.startActivity(intent);
                    }
                }else{
                    // In initialization mode the trimmed input is compared with a fixed code
                    // rather than with the config, so this path works before any config has
                    // loaded.
                    if(!"369258147".equals(mPassword_edittext.getEditableText().toString().trim())){
                        activity.showToast(activity.getString(R.string.password_error));
                    }else{
                        dismiss();
                        // The cast relies on every host other than MainActivity being a
                        // LoginActivity; any other host would throw ClassCastException at this
                        // point.
                        LoginActivity loginActivity= (LoginActivity) activity;
                        loginActivity.showLoginLl();
                    }
                }
            }
        });
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only closes the dialog and does not check the input.
                dismiss();
            }
        });
    }
}
