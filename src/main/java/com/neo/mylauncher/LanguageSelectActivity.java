/*
 * Shows a language picker whose entries come from a hotel config cached in the static
 * MyApplication.configBean, which is fetched over HTTP when not yet cached, and each language
 * becomes a focusable row in a list. Every row carries an integer tag from 0 to 4, standing for
 * Simplified Chinese, Traditional Chinese, English, Japanese and Korean, and every method maps
 * these the same way, either to a config alias for labels and welcome text or to a Locale. Moving
 * focus puts the row's welcome text in the header; clicking applies the locale to the app
 * resources, records the choice in MyApplication.languageType and replaces this screen with
 * MainActivity.
 */
package com.neo.mylauncher;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.neo.mylauncher.bean.ConfigBean;
import com.neo.mylauncher.util.NetConstants;
import com.neo.mylauncher.util.SPUtil;
import com.neo.mylauncher.util.SdkHttpUtils;
import com.neo.mylauncher.widget.WeatherView;

import java.util.ArrayList;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Acts as click and focus listener for every row it inflates, so both callbacks recover the row's
 * language from the tag on its name_textview.
 */
public class LanguageSelectActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {


    private WeatherView weatherView;
    /**
     * Container the language rows are appended to, in the order they are built.
     */
    private LinearLayout mSelectLl;
    private ImageView mTitle_imageview;
    /**
     * Header whose text onFocusChange replaces with the welcome text for a row's language.
     */
    private TextView mHead_textview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_select);
        bindViews();

        // With a cached config the list is built at once; otherwise building waits for the HTTP
        // callback in getConfig, and the list stays empty until then.
        if (MyApplication.configBean != null) {
            loadView();
        } else {
            getConfig();
        }

        setBg(findViewById(R.id.main_ll));
    }

    @Override
    protected void onDestroy() {

        // Calls unit on the weather view before teardown; the null check covers a layout where
        // that view was not found.
        if (weatherView != null) {
            weatherView.unit();
        }
        super.onDestroy();
    }

    private void loadView() {
        // Rows are built only for aliases whose enable field is the string "1", and the known
        // aliases are checked in a fixed order, so row order ignores the config order. Example:
        // enabled eng and cns give the cns row first, then eng.
        if (MyApplication.configBean != null && MyApplication.configBean.getLang() != null && MyApplication.configBean.getLang().size() > 0) {
            ArrayList<String> languages = new ArrayList<>();

            for (int i = 0; i < MyApplication.configBean.getLang().size(); i++) {
                if ("1".equals(MyApplication.configBean.getLang().get(i).getEnable())) {
                    languages.add(MyApplication.configBean.getLang().get(i).getAlias());
                }
            }

            if (languages.contains("cns")) {
                // The tag set on the name view is what onClick and onFocusChange read back; the
                // label is the config's name for that alias.
                View view = LayoutInflater.from(this).inflate(R.layout.aboutus_title_view, null, false);
                view.setOnClickListener(this);
                view.setOnFocusChangeListener(this);
                TextView title = (TextView) view.findViewById(R.id.name_textview);
                title.setTag(0);
                title.setText(getItemString(0));
                // The cns row is the only one here added without the 30-pixel left indent; every
                // later alias block indents its row even when it ends up first.
                mSelectLl.addView(view);


            }
            if (languages.contains("cnt")) {
                View view = LayoutInflater.from(this).inflate(R.layout.aboutus_title_view, null, false);
                view.setOnClickListener(this);
                view.setOnFocusChangeListener(this);
                TextView title = (TextView) view.findViewById(R.id.name_textview);
                title.setTag(1);
                title.setText(getItemString(1));
                mSelectLl.addView(view);

                // Called after addView because a row inflated with a null root gets LinearLayout
                // params only once it is added; before that getLayoutParams returns null.
                setMargins(view);

            }
            if (languages.contains("eng")) {
                View view = LayoutInflater.from(this).inflate(R.layout.aboutus_title_view, null, false);
                view.setOnClickListener(this);
                view.setOnFocusChangeListener(this);
                TextView title = (TextView) view.findViewById(R.id.name_textview);
                title.setTag(2);
                title.setText(getItemString(2));
                mSelectLl.addView(view);

                setMargins(view);

            }

            if (languages.contains("jp")) {
                View view = LayoutInflater.from(this).inflate(R.layout.aboutus_title_view, null, false);
                view.setOnClickListener(this);
                view.setOnFocusChangeListener(this);
                TextView title = (TextView) view.findViewById(R.id.name_textview);
                title.setTag(3);
                title.setText(getItemString(3));
                mSelectLl.addView(view);

                setMargins(view);

            }

            if (languages.contains("kr")) {
                View view = LayoutInflater.from(this).inflate(R.layout.aboutus_title_view, null, false);
                view.setOnClickListener(this);
                view.setOnFocusChangeListener(this);
                TextView title = (TextView) view.findViewById(R.id.name_textview);
                title.setTag(4);
                title.setText(getItemString(4));
                mSelectLl.addView(view);

                setMargins(view);

            }
            // no item is added when none of the known languages is enabled
            if (mSelectLl.getChildAt(0) != null) {
                // Focusing the first row fires onFocusChange, which fills the header with that
                // row's welcome text.
                mSelectLl.getChildAt(0).requestFocus();
            }
        } else {
            // This fallback runs when there is no config or its language list is empty. It adds
            // all five items under their own names, with the first one unindented and focused.
            for (int i = 0; i < 5; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.aboutus_title_view, null, false);
                view.setOnClickListener(this);
                view.setOnFocusChangeListener(this);
                TextView title = (TextView) view.findViewById(R.id.name_textview);
                title.setTag(i);
                switch (i) {

                    case 0:
                        title.setText("简体中文");
                        break;
                    case 1:
                        title.setText("繁體中文");
                        break;
                    case 2:
                        title.setText("English");
                        break;
                    case 3:
                        title.setText("日本語");
                        break;
                    case 4:
                        title.setText("한국어");
                        break;
                    default:
                        break;
                }
                mSelectLl.addView(view);

                if (i > 0) {
                    setMargins(view);
                }
                if (i == 0) {
                    view.requestFocus();
                }
            }
        }

        // The title image is loaded from the config's src, bypassing Glide's memory cache.
        if (MyApplication.configBean != null) {
            Glide.with(LanguageSelectActivity.this).load(MyApplication.configBean.getSrc()).skipMemoryCache(true).into(mTitle_imageview);
        }
    }

    /**
     * Left empty so the back key cannot leave this screen; only a click on a row moves on.
     */
    @Override
    public void onBackPressed() {
    }

    private void getConfig() {
        // The stored token goes in the query string, and the reply is parsed as JSON into
        // ConfigBean.
        RequestParams params = new RequestParams(NetConstants.HOSTURL + "/api/2.0/hotel/config");
        params.addQueryStringParameter("token", SPUtil.getString(this, NetConstants.token));

        SdkHttpUtils.get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The null check on the bound title view guards this callback; the parsed config
                // is stored in the static MyApplication.configBean, which every lookup in this
                // class reads, before the list is built.
                if (mTitle_imageview != null) {
                    printLog("config-----------" + result);
                    ConfigBean configBean = new Gson().fromJson(result, ConfigBean.class);
                    MyApplication.configBean = configBean;
                    loadView();
                }

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On failure loadView offers its fallback: all five languages.
                printLog(throwable.toString());
                loadView();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }
        });
    }

    private void bindViews() {
        weatherView = (WeatherView) findViewById(R.id.weatherview);
        mSelectLl = (LinearLayout) findViewById(R.id.select_ll);
        mTitle_imageview = (ImageView) findViewById(R.id.title_imageview);

        mHead_textview = (TextView) findViewById(R.id.head_textview);
    }

    /**
     * Sets a 30-pixel left margin, in raw pixels rather than dp, with the other margins zero; the
     * cast holds only once the view is a child of a LinearLayout.
     */
    private void setMargins(View view) {
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) view.getLayoutParams();

        layoutParams.setMargins(30, 0, 0, 0);
        view.setLayoutParams(layoutParams);

    }

    /**
     * Edits the Configuration returned by getResources in place and pushes it back with
     * updateConfiguration, so resources loaded afterwards use the chosen locale, with layout
     * direction taken from the same Locale. A type outside 0 to 4 leaves the locale as it was, yet
     * is still stored in languageType and still triggers the update.
     */
    public void setLanguage(int type) {

        MyApplication.languageType = type;

        Resources mResources = getResources();
        Configuration config = mResources.getConfiguration();
        DisplayMetrics dm = mResources.getDisplayMetrics();

        switch (type) {
            case 0:

                //设置为简体中文
                config.locale = Locale.SIMPLIFIED_CHINESE;

                config.setLayoutDirection(Locale.SIMPLIFIED_CHINESE);
                break;
            case 1:
                //设置为繁体中文
                config.locale = Locale.TRADITIONAL_CHINESE;
                config.setLayoutDirection(Locale.TRADITIONAL_CHINESE);
                break;
            case 2:
                config.locale = Locale.ENGLISH;

                config.setLayoutDirection(Locale.ENGLISH);
                break;
            case 3:
                config.locale = Locale.JAPAN;
                config.setLayoutDirection(Locale.JAPAN);
                break;
            case 4:
                //韩文
                config.locale = Locale.KOREA;
                config.setLayoutDirection(Locale.KOREA);
                break;
            default:
                break;

        }
        mResources.updateConfiguration(config, dm);
    }


    @Override
    public void onClick(View v) {
        // The clicked view is the whole row, so the tag is read from its inner name view.
        TextView title = (TextView) v.findViewById(R.id.name_textview);
        int what = (int) title.getTag();
        printLog("what------------" + what);
        // The locale is applied before MainActivity starts so that screen loads its resources in
        // the chosen language; finish then removes the picker from the back stack.
        setLanguage(what);

        Intent intent = new Intent(LanguageSelectActivity.this, MainActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * Maps the row index to its config alias and returns the welcome text of the first entry with
     * that alias, whether or not it is enabled. Returns an empty string when there is no config,
     * no list or no match, so in the fallback list the header is cleared.
     */
    private String getLangString(int type) {
        if (MyApplication.configBean != null && MyApplication.configBean.getLang() != null) {
            String lang = "";
            switch (type) {
                case 0:
                    lang = "cns";
                    break;
                case 1:
                    lang = "cnt";
                    break;
                case 2:
                    lang = "eng";
                    break;
                case 3:
                    lang = "jp";
                    break;
                case 4:
                    lang = "kr";
                    break;
                default:
                    break;

            }
            printLog("lang ==" + lang);
            for (int i = 0; i < MyApplication.configBean.getLang().size(); i++) {

                ConfigBean.LanguageBean languageBean = MyApplication.configBean.getLang().get(i);
                if (lang.equals(languageBean.getAlias())) {
                    printLog("languageBean.getWelcome() ==" + languageBean.getWelcome());
                    return languageBean.getWelcome();
                }

            }
            return "";
        } else {
            return "";
        }

    }

    /**
     * Same alias lookup as getLangString but returns the display name; an empty result leaves the
     * row label blank.
     */
    private String getItemString(int type) {
        if (MyApplication.configBean != null && MyApplication.configBean.getLang() != null) {
            String lang = "";
            switch (type) {
                case 0:
                    lang = "cns";
                    break;
                case 1:
                    lang = "cnt";
                    break;
                case 2:
                    lang = "eng";
                    break;
                case 3:
                    lang = "jp";
                    break;
                case 4:
                    lang = "kr";
                    break;
                default:
                    break;

            }
            printLog("lang ==" + lang);
            for (int i = 0; i < MyApplication.configBean.getLang().size(); i++) {

                ConfigBean.LanguageBean languageBean = MyApplication.configBean.getLang().get(i);
                if (lang.equals(languageBean.getAlias())) {
                    return languageBean.getName();
                }

            }
            return "";
        } else {
            return "";
        }

    }

    /**
     * Runs on both gaining and losing focus, since hasFocus is not checked, so the header ends up
     * with the text of whichever row changed focus last.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        TextView title = (TextView) v.findViewById(R.id.name_textview);
        int what = (int) title.getTag();
        printLog("what ==" + what);

        mHead_textview.setText(getLangString(what));
    }
}
