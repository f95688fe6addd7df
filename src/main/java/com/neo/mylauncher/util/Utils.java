/*
 * Static helpers for the launcher: unit conversion, date strings, device identity, package queries
 * and app launching, login payload building with AES encryption, and display lookups. Device
 * identity is read from sysfs files under /sys/class/net and passed into getLoginString, which
 * adds a serial number and the stored credentials. login then encrypts that JSON, sends it through
 * SdkHttpUtils and stores the returned token through SPUtil. The package helpers share
 * getPackages, which keeps only non-system apps, so the installed checks ignore system apps.
 * getString reads the shared MyApplication.languageType.
 */
package com.neo.mylauncher.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.neo.mylauncher.BaseActivity;
import com.neo.mylauncher.MyApplication;
import com.neo.mylauncher.R;
import com.neo.mylauncher.bean.LoginBean;
import com.neo.mylauncher.bean.LoginRes;
import com.neo.mylauncher.bean.SelectLanguage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import sun.misc.BASE64Encoder;

public class Utils {
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 11dp at density 1.5 gives 16.5
     * + 0.5 = 17. If reading the density throws, scale stays 0 and every input yields 0.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = 0;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
        }
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Formats the current time as "yyyy-MM-dd HH:mm:ss" in the default time zone. Each call builds
     * its own formatter, so no SimpleDateFormat is shared across threads.
     */
    public static String getTime() {
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = formatter.format(curDate);
        return time;
    }

    /**
     * Returns null if the package manager lookup throws, so callers must check the result before
     * reading its fields.
     */
    public static PackageInfo getPackageInfo(Context context) {

        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    /**
     * The pattern "E" yields the short day-of-week name in the default locale.
     */
    public static String StringData() {
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat xqFormatter = new SimpleDateFormat("E");
        String xq = xqFormatter.format(curDate);
        return xq;
    }

    /**
     * Matches by substring rather than exact name, so "a" matches "cat.png". Returns false when
     * listFiles gives null, as for a missing path or a plain file. Subdirectories are not
     * searched.
     */
    public static boolean isFileInDir(String name, File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File fileItem = files[i];
                if (fileItem.getName().contains(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The first matching keyword wins, so order matters. 雾霾 is tested before 雾, so that text gets
     * its own image. Text containing both 雨 and 云 shows the 雨 image. Unmatched text gets the same
     * image as 晴, and a null text throws.
     */
    public static void loadWeatherImage(ImageView imageView, String text) {
        if (text.contains("冰雹"))
            imageView.setImageResource(R.drawable.weather_bingbao);
        else if (text.contains("雪"))
            imageView.setImageResource(R.drawable.weather_xue);
        else if (text.contains("雨"))
            imageView.setImageResource(R.drawable.weather_yu);
        else if (text.contains("云"))
            imageView.setImageResource(R.drawable.weather_dyun);
        else if (text.contains("闪电"))
            imageView.setImageResource(R.drawable.weather_sd);
        else if (text.contains("雾霾"))
            imageView.setImageResource(R.drawable.weather_wm);
        else if (text.contains("雾"))
            imageView.setImageResource(R.drawable.weather_wu);
        else if (text.contains("晴"))
            imageView.setImageResource(R.drawable.weather_q);
        else
            imageView.setImageResource(R.drawable.weather_q);
    }

    private final static String WIFI_MAC_ADDR = "/sys/class/net/wlan0/address";//wifi
    private final static String ETH0_MAC_ADDR = "/sys/class/net/eth0/address";//有线

    /**
     * Strips ':' and '-' and upper-cases the rest, so "0a:1b-2c" becomes "0A1B2C". A null address
     * from getMacAddress becomes an empty string.
     */
    public static String getMacAddressPure(Context context) {
        String addr = getMacAddress(context);
        if (addr == null) return "";
        String addrNoLine = addr.replaceAll(":", "");
        String addrNoDash = addrNoLine.replaceAll("-", "");
        return addrNoDash.toUpperCase();
    }

    /**
     * getMacAddress
     * 先读有线网卡文件，再读无线网卡文件，最后通过WifiManager获取
     */
    public static String getMacAddress(Context context) {
        // The result keeps the separators of whichever source supplied it. It is empty or null
        // only when all three sources yield nothing.
        String mac = "";
        mac = getMacAddrInFile(ETH0_MAC_ADDR);
        if (TextUtils.isEmpty(mac))
            mac = getMacAddrInFile(WIFI_MAC_ADDR);

        if (TextUtils.isEmpty(mac))
            mac = getWifiMacAddress(context);
        return mac;
    }

    /**
     * Get mac address from file, null if unreadable or all zeros
     */
    private static String getMacAddrInFile(String filepath) {
        File f = new File(filepath);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            BufferedReader rd = new BufferedReader(new InputStreamReader(fis));
            // Spaces are removed from the returned value, but '-' and ':' are dropped only for the
            // zero test, so those separators survive in the result. An empty first line matches
            // "0*" and gives null. A file with no line makes readLine return null, and the
            // resulting NullPointerException lands in the catch, which also returns null.
            String line = rd.readLine().replaceAll(" ", "");
            String addrNoLine = line.replaceAll("-", "");
            String addrNoLine2 = addrNoLine.replaceAll(":", "");
            boolean isZeroAddr = addrNoLine2.matches("0*");
            return isZeroAddr ? null : line;
        } catch (Exception e) {
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 根据WIFI获取MAC地址
     *
     * @param context
     * @return
     */
    private static String getWifiMacAddress(final Context context) {
        // Returns "" if the service lookup or the connection info throws; otherwise it returns
        // whatever WifiInfo reports, which can be null.
        String mac = "";
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            mac = info.getMacAddress();
        } catch (Exception e) {

        }
        return mac;
    }


    /**
     * Returns silently when the name is empty, the package is not installed, or the package has no
     * launcher activity. Only the first ACTION_MAIN/CATEGORY_LAUNCHER match is started, and it is
     * started by explicit component.
     */
    public static void doStartApplicationWithPackageName(Context mContext, String packagename) {
        Log.e("liux", "packagename-----------" + packagename);
        if (TextUtils.isEmpty(packagename)) {
            return;
        }
        PackageInfo packageinfo = null;
        try {
            packageinfo = mContext.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        if (packageinfo == null) {
            return;
        }
        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);
        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = mContext.getPackageManager()
                .queryIntentActivities(resolveIntent, 0);
        // The order from queryIntentActivities decides which entry runs when an app declares
        // several launcher activities.
        ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            // packagename = 参数packname
            String packageName = resolveinfo.activityInfo.packageName;
            // 启动Activity的类名
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName(packageName, className);

            intent.setComponent(cn);
            mContext.startActivity(intent);
        }
    }

    /**
     * Builds the JSON login payload, and both MAC fields take the eth0 value. The timestamp is
     * whole seconds as a string, so 12345678 ms gives "12345". Username and room number pass
     * through unchanged; a null one is left out, since Gson skips null fields by default.
     */
    public static String getLoginString(Context context, String username, String roonnum) {
        LoginBean loginBean = new LoginBean();
        loginBean.setMac_address1(getEthMacAddr());
        loginBean.setMac_address2(getEthMacAddr());
        loginBean.setTimestamp(System.currentTimeMillis() / 1000 + "");
        loginBean.setPlatform("launcher");
        loginBean.setSn(getSerialNumber(context));
        loginBean.setUsername(username);
        loginBean.setRoomno(roonnum);
        return new Gson().toJson(loginBean);
    }

    /**
     * Reads the ro.serialno system property by reflection, because SystemProperties is not in the
     * public SDK. A failed lookup, an empty value, or one containing "unknown" falls back to a
     * UUID kept in preferences under "serial". The UUID is created once and stored, so later calls
     * return the same value until that preference is cleared.
     */
    private static String getSerialNumber(Context context) {
        String serial = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (!TextUtils.isEmpty(serial) && serial.contains("unknown")) {
            serial = null;
        }

        if (TextUtils.isEmpty(serial)) {
            if (!TextUtils.isEmpty(SPUtil.getString(context, "serial"))) {
                serial = SPUtil.getString(context, "serial");
            } else {
                serial = UUID.randomUUID().toString();
                SPUtil.put(context, "serial", serial);
            }
        }

        return serial;
    }

    /**
     * Reads the wlan0 sysfs address and falls back to the eth0 value only on IOException. An empty
     * file yields null, not the fallback.
     */
    private static String getWifiMacAddr() {
        String mac = "";
        try {
            mac = readLine("/sys/class/net/" + "wlan0" + "/address");
        } catch (IOException e) {
            e.printStackTrace();
            mac = getEthMacAddr();
        }
        return mac;
    }

    /**
     * On IOException it returns a fixed fallback string. The result is null only when the file
     * exists but is empty.
     */
    private static String getEthMacAddr() {
        String mac = "";
        try {
            mac = readLine("/sys/class/net/" + "eth0"
                    + "/address");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("liux","getEthMacAddr error");
            mac = "02:00:00:00:00:00";
        }
        return mac;
    }



    /**
     * Returns only the first line, or null for an empty file. The finally closes the reader even
     * when reading throws.
     */
    private static String readLine(String filename) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(filename), 256);
        try {
            return reader.readLine();
        } finally {
            reader.close();
        }
    }

    /**
     * Checks ACCESS_WIFI_STATE for the calling process or this app, and logs only when the
     * permission is granted.
     */
    private static boolean isAccessWifiStateAuthorized(Context context) {

        if (PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE")) {
            Log.e("----->NetInfoManager", "isAccessWifiStateAuthorized:access wifi state is enabled");
            return true;
        } else {
            return false;
        }

    }


    /**
     * Reads the whole file with the platform default charset through loadReaderAsString.
     */
    @SuppressWarnings("unused")
    private static String loadFileAsString(String fileName) throws Exception {
        FileReader reader = new FileReader(fileName);

        String text = loadReaderAsString(reader);

        reader.close();
        return text;
    }

    @SuppressWarnings("unused")
    private static String loadReaderAsString(Reader reader) throws Exception {
        // Copies 4096-char chunks until read returns -1. Only the count actually read is appended,
        // so a short final chunk adds no stale chars from the buffer.
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        int readLength = reader.read(buffer);
        while (readLength >= 0) {
            builder.append(buffer, 0, readLength);
            readLength = reader.read(buffer);
        }
        return builder.toString();
    }

    /**
     * Unlike getWifiMacAddress, this method does not catch exceptions, so they propagate to the
     * caller.
     */
    public static String getLocalMacAddressFromWifiInfo(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo winfo = wifi.getConnectionInfo();
        String mac = winfo.getMacAddress();
        return mac;
    }


    /**
     * Stored username and room number go into getLoginString, and the JSON is encrypted and sent
     * as "data" to /api/app/2.0/userlogin. Only a reply with code 0 and a non-empty token updates
     * the stored token; other replies, errors and cancellation leave it untouched. The throws
     * clause covers encrypt.
     */
    public static void login(final Context context) throws Exception {
        final String username = SPUtil.getString(context, NetConstants.username);
        final String roomnum = SPUtil.getString(context, NetConstants.roomnum);
        String data = Utils.getLoginString(context, username, roomnum);
        Log.e("liux", "data-----" + data);
        RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/app/2.0/userlogin");
        params.addQueryStringParameter("data", Utils.encrypt(context, data));
        SdkHttpUtils.get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("liux", "userlogin-----" + result);
                LoginRes loginRes = new Gson().fromJson(result, LoginRes.class);
                if (loginRes.getCode() == 0 && !TextUtils.isEmpty(loginRes.getToken())) {
                    SPUtil.put(context, NetConstants.token, loginRes.getToken());
                    Log.e("liux", "登录成功");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Returns null when the package is not found.
     */
    public static Drawable getAppIcon(Context context, String packname) {
        Drawable drawable = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packname, 0);
            drawable = applicationInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return drawable;
    }

    /**
     * Picks getCns, getCnt, getEng, getJp or getKr for languageType 0 to 4. Any other value, for
     * example 7, falls back to getCns.
     */
    public static String getString(SelectLanguage selectLanguage) {

        switch (MyApplication.languageType) {
            case 0:
                return selectLanguage.getCns();
            case 1:
                return selectLanguage.getCnt();
            case 2:
                return selectLanguage.getEng();
            case 3:
                return selectLanguage.getJp();
            case 4:
                return selectLanguage.getKr();

        }
        return selectLanguage.getCns();
    }

    /**
     * Falls back to the package name itself when the package is not installed.
     */
    public static String getAppName(Context context, String packname) {
        String name = packname;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packname, 0);
            name = applicationInfo.loadLabel(pm).toString();

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return name;
    }

    /**
     * Checks only the non-system packages from getPackages, so a system app reports false. Every
     * scanned name is logged.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        ArrayList<PackageInfo> packageInfos = getPackages(context);
        for (int i = 0; i < packageInfos.size(); i++) {
            Log.e("liux", "packageInfos.get(i).packageName-----" + packageInfos.get(i).packageName);
            if (packageName.equals(packageInfos.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false only when a non-system install of the package has a versionCode of at least
     * version. With 5 installed, version 5 gives false and version 6 gives true. An absent package
     * also gives true.
     */
    public static boolean isAppCanInstalled(Context context, String packageName,int version) {
        ArrayList<PackageInfo> packageInfos = getPackages(context);
        for (int i = 0; i < packageInfos.size(); i++) {
            Log.e("liux", "isAppCanInstalled packageName-----" + packageInfos.get(i).packageName);
            Log.e("liux", "isAppCanInstalled versionName-----" + packageInfos.get(i).versionName);
            if (packageName.equals(packageInfos.get(i).packageName)) {
                if(version <= packageInfos.get(i).versionCode){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Keeps only packages whose FLAG_SYSTEM bit is clear. Updated system apps still carry that
     * bit, so they are left out.
     */
    public static ArrayList<PackageInfo> getPackages(Context context) {
        ArrayList<PackageInfo> packages = new ArrayList<>();
        List<PackageInfo> _packages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < _packages.size(); i++) {
            PackageInfo packageInfo = _packages.get(i);
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.add(packageInfo);
            }
        }
        return packages;
    }


    /**
     * Returns silently for an empty path or a missing file. Otherwise it sends ACTION_VIEW with
     * the package-archive MIME type, so an installer that handles that type can open the file.
     */
    public static void installApk(BaseActivity activity, String target) {
        if (TextUtils.isEmpty(target)) {
            return;
        }
        File file = new File(target);
        if(!file.exists()){
            return;
        }
        Intent intent;
        intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(target)),
                "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /**
     * AES in CBC mode with PKCS5 padding. Key and IV are the bytes of two string resources in the
     * platform default charset, so their byte lengths must suit AES (a 16, 24 or 32-byte key and a
     * 16-byte IV) or init throws. The plaintext is encoded as UTF-8. Padding adds 1 to 16 bytes,
     * so a 20-byte input becomes 32 bytes of ciphertext.
     */
    public static String encrypt(Context context, String sSrc) throws Exception {

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] raw = context.getString(R.string.kkk).getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        IvParameterSpec iv = new IvParameterSpec(context.getString(R.string.iii).getBytes());//使用CBC模式，需要一个向量iv，可增加加密算法的强度
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));
        return new BASE64Encoder().encode(encrypted);//此处使用BASE64做转码。
    }

    /**
     * num runs from 1 to 40, since Math.random()*40 truncates to 0..39 before the +1. The level
     * offsets give these ranges: 优 1–40, 良 36–75, 轻度污染 76–115, 中度污染 116–155, 重度污染 151–190, 严重污染
     * 251–290. Any other level, null included, gives 0.
     */
    public static int getPM25(String airLevel) {
        // 优；良；轻度污染；中度污染；重度污染；严重污染
        int num = (int) (Math.random() * 40) + 1;
        if ("优".equals(airLevel)) {
            return num;
        } else if ("良".equals(airLevel)) {
            return num + 35;
        } else if ("轻度污染".equals(airLevel)) {
            return num + 75;
        } else if ("中度污染".equals(airLevel)) {
            return num + 115;
        } else if ("重度污染".equals(airLevel)) {
            return num + 150;
        } else if ("严重污染".equals(airLevel)) {
            return num + 250;
        } else {
            return 0;
        }

    }

    /**
     * exec(String) splits the command on whitespace with no shell parsing, so quotes and pipes are
     * passed through literally.
     */
    public void execCommand(String command) throws IOException {
        Runtime runtime = Runtime.getRuntime();
        Process proc = runtime.exec(command); //这句话就是shell与高级语言间的调用
        //如果有参数的话可以用另外一个被重载的exec方法
        //实际上这样执行时启动了一个子进程,它没有父进程的控制台
        //也就看不到输出,所以我们需要用输出流来得到shell执行后的输出
        InputStream inputstream = proc.getInputStream();
        InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
        BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
        // read the command output
        String line = "";
        StringBuilder sb = new StringBuilder(line);
        // Reading all output before waitFor keeps the child from stalling on a full stdout pipe.
        // The collected text is not returned.
        while ((line = bufferedreader.readLine()) != null) {
            sb.append(line);
            sb.append('\n');
        }
        //使用exec执行不会等执行成功以后才返回,它会立即返回
        //所以在某些情况下是很要命的(比如复制文件的时候)
        //使用waitFor()可以等待命令执行完成以后才返回
        try {
            // A zero exit prints nothing. An interrupt during the wait is printed and not
            // rethrown.
            if (proc.waitFor() == 0) {
            } else {
                System.err.println("exit value = " + proc.exitValue());
            }
        } catch (InterruptedException e) {
            System.err.println(e);
        }
    }

}
