/*
 * Update prompt that shows a new version's name and change log and, when confirmed, downloads the
 * APK with xUtils and hands it to the system package installer. The constructor fills in the text,
 * sizes the window and wires the button. A click shows the progress bar and calls startDownLoad,
 * whose callbacks disable the button while the request runs, move the bar as data arrives and
 * launch the install on success.
 */
package com.neo.mylauncher.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.neo.mylauncher.R;
import com.neo.mylauncher.bean.UpdateRes;

import java.io.File;
import java.io.IOException;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpdateDialog extends Dialog {
    private Button submit_button;
    private TextView content;
    private SeekBar seekBar;
    private Activity activity;
    private UpdateRes updateRes;
    public UpdateDialog(Activity activity, final UpdateRes updateRes){
        super(activity, R.style.dialog);
        this.updateRes=updateRes;
        this.activity=activity;
        final View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_update, null, false);
        submit_button= (Button) view.findViewById(R.id.submit_button);
        content= (TextView) view.findViewById(R.id.content);
        // The text is the new_version string, then the version name, a colon and a newline, then
        // the update log on the following lines.
        content.setText(activity.getString(R.string.new_version)+updateRes.getVersion_name()+":\n"+updateRes.getUpdate_log());
        seekBar= (SeekBar) view.findViewById(R.id.seekbar);
        setContentView(view);

        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dialog takes 70% of the display height and 80% of its width; for example, a
        // 1920x1080 display gives a dialog 1536 wide by 756 high.
        lp.height = (int)(display.getHeight() *0.7);
        lp.width = (int)(display.getWidth() * 0.8);
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBar.setVisibility(View.VISIBLE);
                startDownLoad(updateRes.getUpdate_url());
            }
        });
    }

    /**
     * Replaces the whole text set by the constructor, including the version header.
     */
    public void setContent(String string){
        content.setText(string);
    }

    public Button getButton(){
        return submit_button;
    }

    public SeekBar getSeekBar(){
        return seekBar;
    }

    /**
     * Resolves both paths canonically, so ".." segments and symbolic links are followed, and
     * accepts the file only when its resolved parent is exactly dir; an IOException while
     * resolving counts as not a child.
     */
    private static boolean isDirectChild(File dir, File file) {
        try {
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(dir.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }
    private void startDownLoad(String url) {
        if(!TextUtils.isEmpty(url)){
            // The file name embeds the version name: "1.2" gives iptv_neo/iptv1.2.apk under
            // external storage, while "1/2" gives the parent iptv_neo/iptv1, which the check below
            // rejects.
            final String target = Environment.getExternalStorageDirectory() + "/iptv_neo/iptv"+updateRes.getVersion_name()+".apk";
            File targetFile = new File(Environment.getExternalStorageDirectory() + "/iptv_neo");
            // Created if absent, so the folder exists both for the canonical comparison and for
            // the download that writes into it.
            if (!targetFile.exists()) {
                targetFile.mkdirs();
            }
            if (!isDirectChild(targetFile, new File(target))) {
                Toast.makeText(activity, activity.getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
                return;
            }
            Log.e("applog","targetFile.exists()-----"+targetFile.exists());
            Log.e("applog","url-----"+url);
            Log.e("applog","target-----"+target);
            RequestParams requestParams=new RequestParams(url);
            // Auto-resume lets xUtils continue a partial file already at this path instead of
            // starting over.
            requestParams.setAutoResume(true);// 设置是否在下载是自动断点续传
            requestParams.setSaveFilePath(target);
            x.http().get(requestParams, new Callback.ProgressCallback<File>() {
                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.e("applog","onError-----"+ex);
                    Toast.makeText(activity, activity.getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinished() {
                    // Re-enables the button once the request ends, undoing onStarted, so another
                    // attempt is possible after a failure.
                    if (submit_button != null) {
                        submit_button.setEnabled(true);
                    }
                }

                @Override
                public void onSuccess(File result) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Installs from the target path that was given to setSaveFilePath, not from
                    // the returned File; the MIME type marks it as an Android package so the
                    // installer handles it.
                    intent.setDataAndType(Uri.fromFile(new File(target)), "application/vnd.android.package-archive");
                    activity.startActivity(intent);
                }

                @Override
                public void onLoading(long total, long current,
                                      boolean isDownloading) {
                    if (seekBar != null) {
                        // The percentage is computed in long before the cast, so large sizes do
                        // not overflow an int; for example, 5,242,880 of 20,971,520 bytes gives
                        // 25.
                        seekBar.setProgress((int) (100 * current / total));
                    }
                }

                @Override
                public void onStarted() {
                    if (submit_button != null) {
                        // Disabled while the request is active so that repeated clicks cannot
                        // start a second download into the same file.
                        submit_button.setEnabled(false);
                    }
                    Toast.makeText(activity, activity.getString(R.string.start_download_app), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onWaiting() {

                }
            });
        }
    }
}
