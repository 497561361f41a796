/*
 * Holds the parent account data Gson reads from JSON: a numeric id, name, mobile and email. Only
 * id and name have getters. mobile and email count only in equals, hashCode and toString.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ParentInfo {
    /**
     * id is a primitive, so an absent id key reads as 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("mobile")
    private String mobile;

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @SerializedName("email")
    private String email;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParentInfo)) {
            return false;
        }
        ParentInfo parentInfo = (ParentInfo) obj;
        if (this.id != parentInfo.id || !Intrinsics.areEqual(this.name, parentInfo.name) || !Intrinsics.areEqual(this.mobile, parentInfo.mobile) || !Intrinsics.areEqual(this.email, parentInfo.email)) {
            return false;
        }
        return true;
    }

    /**
     * Chains id, name, mobile and email with factor 31, counting null strings as 0. id 1 with all
     * strings null gives ((1 * 31) * 31) * 31 = 29791.
     */
    @Override
    public final int hashCode() {
        int iHashCode = Integer.hashCode(this.id) * 31;
        String str = this.name;
        // i5 is later given email's hash and stays 0 when email is null.
        int i5 = 0;
        int hashCode;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        int i6 = (iHashCode + hashCode) * 31;
        String str2 = this.mobile;
        int hashCode2;
        if (str2 == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = str2.hashCode();
        }
        int i7 = (i6 + hashCode2) * 31;
        String str3 = this.email;
        if (str3 != null) {
            i5 = str3.hashCode();
        }
        return i7 + i5;
    }

    @Override
    public final String toString() {
        return "ParentInfo(id=" + this.id + ", name=" + this.name + ", mobile=" + this.mobile + ", email=" + this.email + ')';
    }
}
