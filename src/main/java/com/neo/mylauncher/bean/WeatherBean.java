/*
 * One day's weather as text fields from the server, plus pm25, the only field with a setter.
 */
package com.neo.mylauncher.bean;

/**
 * 一天的天气
 */
public class WeatherBean {

    private String text;
    private String temperature;
    private String airquality;
    private String wind;
    private String day;
    private String dayofweek;
    /**
     * Set by the app from airquality (Utils.getPM25).
     */
    private int pm25;

    public String getText() {
        return text;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getAirquality() {
        return airquality;
    }

    public String getWind() {
        return wind;
    }

    public String getDay() {
        return day;
    }

    public String getDayofweek() {
        return dayofweek;
    }

    public int getPm25() {
        return pm25;
    }

    /**
     * Setting pm25 changes the shared object, such as one held in MyApplication.weatherBeans, for
     * every reader.
     */
    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }
}
