/*
 * Lists the installed non-system packages in a grid. The selected one can be launched with
 * DPAD_CENTER, or the MENU key offers to uninstall it. Grid positions index into the packages
 * list, which the adapter, the key handler and the dialog all read. getPackages replaces that list
 * whenever a package-removed broadcast arrives. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.neo.mylauncher;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.neo.mylauncher.adapter.AppListAdapter;
import com.neo.mylauncher.bean.MessageEvent;
import com.neo.mylauncher.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppListActivity extends BaseActivity {

    private AppListAdapter appListAdapter;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private GridView gridView;
    private List<PackageInfo> packages;
    /**
     * After a removal, the list is rebuilt and a new adapter is set, so grid positions keep
     * matching indexes in packages.
     */
    BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)){
                getPackages();

                appListAdapter = new AppListAdapter(AppListActivity.this, packages);
                gridView.setAdapter(appListAdapter);
            }

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applist);

        gridView = (GridView) findViewById(R.id.gridview);
        getPackages();
        appListAdapter = new AppListAdapter(this, packages);
        gridView.setAdapter(appListAdapter);

        IntentFilter intentFilter=new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so the filter needs this scheme to match them.
        intentFilter.addDataScheme("package");
        registerReceiver(broadcastReceiver,intentFilter);
    }

    /**
     * Runs on every return to this screen, including coming back from a launched app, undoing the
     * pause posted in onKeyUp.
     */
    @Override
    protected void onResume() {
        //开启背景音乐
        EventBus.getDefault().post(new MessageEvent("startMusic"));
        super.onResume();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // -1 means no grid item is selected, and then neither key below does anything.
        int postion = gridView.getSelectedItemPosition();
        if(postion!=-1 && keyCode==KeyEvent.KEYCODE_MENU){//菜单删除应用
            showSettingDialog(postion);
        }

        if(postion!=-1 && keyCode==KeyEvent.KEYCODE_DPAD_CENTER){//点击启动应用
            // The selected position indexes packages, which is in the same order the adapter was
            // given.
            PackageInfo packageInfo = packages.get(postion);
            Utils.doStartApplicationWithPackageName(this, packageInfo.packageName);

            //暂停背景音乐
            EventBus.getDefault().post(new MessageEvent("pauseMusic"));
        }
        // The key is always passed on to the default handling as well.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if(broadcastReceiver!=null){
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    private void getPackages() {
        packages = new ArrayList<>();
        List<PackageInfo> _packages = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < _packages.size(); i++) {
            PackageInfo packageInfo = _packages.get(i);
            // Keeps only packages whose FLAG_SYSTEM bit is clear; system apps never appear in the
            // grid.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.add(packageInfo);
            }
        }
    }

    /**
     * The dialog's negativeButton dismisses it and starts uninstalling the package at postion;
     * positiveButton only dismisses.
     */
    private void showSettingDialog(final int postion) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_deleteapp, null, false);
        Button negativeButton = (Button) view.findViewById(R.id.negativeButton);
        Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                unstallApp(packages.get(postion).packageName);
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        builder = new AlertDialog.Builder(this).setView(view);
        // show() both builds and displays the dialog; the result is kept so the button handlers
        // can dismiss it.
        dialog = builder.show();
    }


    public void unstallApp(String pkName)
    {
        // ACTION_DELETE with a package: URI opens the system uninstall screen. A completed removal
        // then reaches the receiver above and refreshes the grid.
        Intent uninstall_intent = new Intent();
        uninstall_intent.setAction(Intent.ACTION_DELETE);
        uninstall_intent.setData(Uri.parse("package:" + pkName));
        startActivity(uninstall_intent);
    }
}
