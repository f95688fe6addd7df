/*
 * Server base URL that the API paths are appended to, plus key names such as token, username and
 * roomnum that are used with SPUtil.
 */
package com.neo.mylauncher.util;

public   class NetConstants {

    public static String HOSTURL = "http://launcher.example:15280";
    public static String hostkey = "hostkey";
    public static String username = "username";
    public static String roomnum = "roomnum";
    public static String token = "token";
    public static String animname = "animname";
    public static String pic = "pic";
    public static String video = "video";
}
