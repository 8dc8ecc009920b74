package com.landatro.doctormrb.ui.main.home.bean;

/**
 * An ad of the home banner (getAds): name, target page and picture.
 */
public class AppAdDto {
    private String name;
    private String targetUrl;
    private String picUrl;

    public String getName() {
        return name;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
