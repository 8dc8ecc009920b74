package com.igexin.sdk;

/** Stand-in for GeTui's Tag: one tag name set on the device. */
public class Tag {
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
