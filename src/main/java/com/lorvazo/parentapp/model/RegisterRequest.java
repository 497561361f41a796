/*
 * Carries sign-up data (name, mobile, email and password), which Gson writes as JSON under
 * matching keys. The fields are final and set once in the constructor. equals, hashCode and
 * toString use all four fields.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import helpers.ObjectHelper;

public final class RegisterRequest {
    @SerializedName("email")
    private final String email;
    @SerializedName("mobile")
    private final String mobile;
    @SerializedName("name")
    private final String name;
    @SerializedName("password")
    private final String password;

    /**
     * name and mobile are checked, and a null for either throws immediately. email and password
     * are stored as passed.
     */
    public RegisterRequest(String name, String mobile, String email, String password) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.password = password;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegisterRequest)) {
            return false;
        }
        RegisterRequest registerRequest = (RegisterRequest) obj;
        if (!Intrinsics.areEqual(this.name, registerRequest.name) || !Intrinsics.areEqual(this.mobile, registerRequest.mobile) || !Intrinsics.areEqual(this.email, registerRequest.email) || !Intrinsics.areEqual(this.password, registerRequest.password)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from name.hashCode() * 31, then feeds mobile and then email through
        // ObjectHelper.combineHash with factor 31. password's hash is added last.
        return this.password.hashCode() + ObjectHelper.combineHash(this.email, ObjectHelper.combineHash(this.mobile, this.name.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "RegisterRequest(name=" + this.name + ", mobile=" + this.mobile + ", email=" + this.email + ", password=" + this.password + ')';
    }
}
