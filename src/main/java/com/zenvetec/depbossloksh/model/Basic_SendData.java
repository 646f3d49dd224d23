/*
 * Gson writes each field under its own name as the dashboard request's JSON. The constructor takes
 * username before token, the reverse of the payment request classes.
 */
package com.zenvetec.depbossloksh.model;

public class Basic_SendData {
    private final String username;
    private final String token;
    private final String subdomain;
    private final String page;

    public Basic_SendData(String username, String token, String subdomain, String page) {
        this.username = username;
        this.token = token;
        this.subdomain = subdomain;
        this.page = page;
    }
}
