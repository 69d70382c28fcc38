/*
 * Holds two strings; getKey, getId and getFirst return the first, and getValue, getName and
 * getSecond return the second.
 */
package com.jallevio.moreapp.model;

public class StringPair {
    String key,value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }
    public String getValue() {
        return value;
    }
    public String getId() {
        return key;
    }
    public String getName() {
        return value;
    }
    public String getFirst() {
        return key;
    }
    public String getSecond() {
        return value;
    }

}
