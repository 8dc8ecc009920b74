package com.landatro.doctormrb.ui.main.home.bean;

/**
 * The query token (GET /token) used by the token-style requests.
 */
public class Token {
    private String token;

    public String getToken() {
        return token;
    }
}
