/*
 * Immutable account record holding only an email; only classes in this package can create one.
 */
package com.fsck.k9;

public class Account {

    private final String email;

    Account(String email) {
        this.email = email;
    }

    public String getEmail() { return email; }
}
