/*
 * Reply to subscribe_membership; Gson fills message from the JSON key of the same name.
 */
package com.zenvetec.depbossloksh.model;

public class RegistrationResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
