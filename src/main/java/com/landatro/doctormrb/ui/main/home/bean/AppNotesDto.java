package com.landatro.doctormrb.ui.main.home.bean;

/**
 * A notice of the home marquee (getNotes): title and HTML content.
 */
public class AppNotesDto {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
