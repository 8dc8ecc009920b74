/*
 * A mutable holder pairing a string key with a value and an optional extra; the two-argument
 * constructor leaves extra null.
 */
package com.landatro.doctormrb.untils;

public class KeyValueHolder {

    public String key;
    public Object value;
    public Object extra;

    public KeyValueHolder(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public KeyValueHolder(String key, Object value, Object extra) {
        this.key = key;
        this.value = value;
        this.extra = extra;
    }
}
