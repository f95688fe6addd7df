/*
 * Hotel configuration as received from the server, read through getters and held application-wide
 * in MyApplication.configBean. Flags such as bgmode, paytype and wifi are strings, so callers
 * compare them with "1", not with the number 1.
 */
package com.neo.mylauncher.bean;

import java.util.List;

/**
 * 酒店配置信息
 */
public class ConfigBean {

    /**
     * "1" uses the first of bgpics as the screen background.
     */
    private String bgmode;
    /**
     * With bgmode "1" only the first picture is used, so that mode needs at least one item.
     */
    private List<BgpicsBean> bgpics;
    private String bgm;
    private String city;
    /**
     * Each entry's alias is one of the codes that languageType numbers 0 to 4.
     */
    private List<LanguageBean> lang;
    /**
     * "1": the online payments and cash, "2": the online payments only, "3": cash only.
     */
    private String paytype;
    /**
     * The enabled online payments, e.g. "weixin,alipay".
     */
    private String payments;
    private String pwd;
    private String src;
    private String src2;
    private String startup_app;
    private List<String> timezone;
    private String tv_apkurl;
    /**
     * "1" turns the hotspot on.
     */
    private String wifi;
    private String wifiname;
    /**
     * With wifiname, the SSID and WPA2 password for the hotspot that wifi turns on.
     */
    private String wifipwd;

    public String getBgmode() {
        return bgmode;
    }

    public List<BgpicsBean> getBgpics() {
        return bgpics;
    }

    public String getBgm() {
        return bgm;
    }

    public String getCity() {
        return city;
    }

    public List<LanguageBean> getLang() {
        return lang;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getPayments() {
        return payments;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSrc() {
        return src;
    }

    public String getSrc2() {
        return src2;
    }

    public String getStartup_app() {
        return startup_app;
    }

    public List<String> getTimezone() {
        return timezone;
    }

    public String getTv_apkurl() {
        return tv_apkurl;
    }

    public String getWifi() {
        return wifi;
    }

    public String getWifiname() {
        return wifiname;
    }

    public String getWifipwd() {
        return wifipwd;
    }

    /**
     * One picture source, matching each object of the bgpics list.
     */
    public static class BgpicsBean {
        private String src;

        public String getSrc() {
            return src;
        }
    }

    /**
     * One language of the welcome screen; alias is one of cns, cnt, eng, jp, kr.
     */
    public static class LanguageBean {
        private String alias;
        /**
         * "1" when the language is offered.
         */
        private String enable;
        private String name;
        private String welcome;
        private String text1;
        private String text2;
        private String text3;

        public String getAlias() {
            return alias;
        }

        public String getEnable() {
            return enable;
        }

        public String getName() {
            return name;
        }

        public String getWelcome() {
            return welcome;
        }

        public String getText1() {
            return text1;
        }

        public String getText2() {
            return text2;
        }

        public String getText3() {
            return text3;
        }
    }
}
