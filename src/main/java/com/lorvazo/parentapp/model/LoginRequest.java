/*
 * Carries the login identifier and password, which Gson writes as JSON under the keys identifier
 * and password. equals, hashCode and toString use both fields.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LoginRequest {
    @SerializedName("identifier")
    private final String identifier;
    @SerializedName("password")
    private final String password;

    /**
     * Only identifier is checked: a null identifier throws at once, while password is stored as
     * given.
     */
    public LoginRequest(String identifier, String password) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        this.identifier = identifier;
        this.password = password;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginRequest)) {
            return false;
        }
        LoginRequest loginRequest = (LoginRequest) obj;
        if (!Intrinsics.areEqual(this.identifier, loginRequest.identifier) || !Intrinsics.areEqual(this.password, loginRequest.password)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal requests give equal hashes because equals and hashCode use the same two fields.
        int iHashCode = this.identifier.hashCode() * 31;
        return this.password.hashCode() + iHashCode;
    }

    @Override
    public final String toString() {
        return "LoginRequest(identifier=" + this.identifier + ", password=" + this.password + ')';
    }
}
