/*
 * Holds one row of the isdcodes table, a place name and its dialling code; neither can change
 * after construction, since there are no setters.
 */
package com.selrivo.callernumber.TruecallerId;

/**
 * One row of the isdcodes table: the place's name and its dialling code.
 */
public class City {
    private String cityName;
    private String stdCode;

    public City(String cityName, String stdCode) {
        this.cityName = cityName;
        this.stdCode = stdCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStdCode() {
        return stdCode;
    }
}
