/*
 * Request body for subscribe_membership: Gson sends each field under its own name. The constructor
 * takes token first and username second, so callers must keep that order.
 */
package com.zenvetec.depbossloksh.model;

public class MembershipSendData {
    private final String token;
    private final String username;
    private final String amount;
    private final String mode;
    private final String detail;
    private final String subdomain;
    private final String action;

    public MembershipSendData(String token, String username, String amount, String mode, String detail, String subdomain, String action) {
        this.token = token;
        this.username = username;
        this.amount = amount;
        this.mode = mode;
        this.detail = detail;
        this.subdomain = subdomain;
        this.action = action;
    }
}
