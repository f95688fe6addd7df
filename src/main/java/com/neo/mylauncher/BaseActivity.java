/*
 * Base for the launcher's activities, giving them log and toast helpers, a single reusable loading
 * dialog, a configured screen background and a horizontal LinearLayoutManager. The progressDialog
 * field is shared by showLoadDialog, disMissLoadDialog and onDestroy. It is null whenever no
 * dialog is held.
 */
package com.neo.mylauncher;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class BaseActivity extends FragmentActivity {
    private Dialog progressDialog;

    public void showToast(String toastString) {
        Toast.makeText(this, toastString, Toast.LENGTH_SHORT).show();
    }

    public void printLog(String log) {
        // Logs every message at error level under the tag "liux".
        Log.e("liux", log);
    }

    /**
     * 得到自定义的progressDialog
     *
     * @param context
     * @return
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.iv_loading);
        TextView tipTextView = (TextView) v.findViewById(R.id.tv_tip);// 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        // A null msg falls back to the loading string resource.
        if (msg != null) {
            tipTextView.setText(msg);// 设置加载信息
        } else {
            tipTextView.setText(context.getString(R.string.loading));// 设置加载信息
        }

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        // Outside touches do not close the dialog, but the back key does.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;

    }

    /**
     * With no dialog held, one is created and shown. A held dialog that is no longer showing (e.g.
     * cancelled with back) is dropped and the method recurses once to make a fresh one. A dialog
     * already showing is left as is, and the new text is ignored.
     */
    public void showLoadDialog(String marked) {
        if (progressDialog == null) {
            progressDialog = createLoadingDialog(this, marked);
            progressDialog.show();
        } else {
            if (!progressDialog.isShowing()) {
                disMissLoadDialog();
                showLoadDialog(marked);
            }
        }

    }

    public void setBg(View view) {
        // The configured image is used only when bgmode is "1" and at least one background picture
        // exists; otherwise the bundled main_bg applies.
        if (MyApplication.configBean != null && "1".equals(MyApplication.configBean.getBgmode()) && MyApplication.configBean.getBgpics() != null && MyApplication.configBean.getBgpics().size() > 0) {

            // The first configured picture loads asynchronously, and the background changes only
            // once the bitmap is ready.
            Glide.with(this).load(MyApplication.configBean.getBgpics().get(0).getSrc()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    view.setBackground(new BitmapDrawable(resource));
                }
            });

        } else {
            view.setBackgroundResource(R.drawable.main_bg);
        }

    }

    @Override
    protected void onDestroy() {
        // A dialog still showing goes with its window.
        disMissLoadDialog();
        super.onDestroy();
    }

    public void disMissLoadDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes the next showLoadDialog build a new dialog.
            progressDialog = null;
        }

    }

    public LinearLayoutManager getLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.canScrollHorizontally();

        return linearLayoutManager;
    }
}
