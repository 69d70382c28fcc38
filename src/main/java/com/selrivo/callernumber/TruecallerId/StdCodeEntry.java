/*
 * Holds one row of the stdcode table, a city name and its STD code, both as strings so that a
 * leading zero, as in "022", is kept.
 */
package com.selrivo.callernumber.TruecallerId;

public class StdCodeEntry {
   private String cityName,stdCode;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStdCode() {
        return stdCode;
    }

    public void setStdCode(String stdCode) {
        this.stdCode = stdCode;
    }
}
