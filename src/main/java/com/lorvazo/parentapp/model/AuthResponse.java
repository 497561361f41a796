/*
 * Holds a sign-in reply that Gson reads: a success flag, a token with its "expires_at" time
 * string, the ParentInfo for the parent and an error string. Getters expose the flag, the token
 * and the parent. expiresAt and error are reached only through toString, equals and hashCode. All
 * five fields are printed, compared and hashed in declaration order.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import helpers.ObjectHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AuthResponse {

    @SerializedName("ok")
    private boolean ok;

    @SerializedName("token")
    private String token;

    @SerializedName("expires_at")
    private String expiresAt;

    @SerializedName("parent")
    private ParentInfo parent;

    @SerializedName("error")
    private String error;

    public final boolean getOk() {
        return this.ok;
    }

    public final ParentInfo getParent() {
        return this.parent;
    }

    public final String getToken() {
        return this.token;
    }

    @Override
    public final String toString() {
        boolean ok = this.ok;
        String token = this.token;
        String expiresAt = this.expiresAt;
        ParentInfo parent = this.parent;
        String error = this.error;
        // The returned text lists every field in declaration order, the token value and the nested
        // ParentInfo text included.
        StringBuilder sb = new StringBuilder("AuthResponse(ok=");
        sb.append(ok);
        sb.append(", token=");
        sb.append(token);
        sb.append(", expiresAt=");
        sb.append(expiresAt);
        sb.append(", parent=");
        sb.append(parent);
        sb.append(", error=");
        return ObjectHelper.appendFinal(sb, error, ")");
    }

    @Override
    public final int hashCode() {
        // A 31-based fold over ok, token, expiresAt, parent and error, where each null counts 0
        // and ParentInfo's own hashCode supplies the parent term. With ok false and everything
        // else null: 1237·31 = 38347, then 1188757, then 36851467, then 1142395477, which fits in
        // an int.
        int afterOk = Boolean.hashCode(this.ok) * 31;
        String token = this.token;
        int afterToken = (afterOk + (token == null ? 0 : token.hashCode())) * 31;
        String expiresAt = this.expiresAt;
        int afterExpiresAt = (afterToken + (expiresAt == null ? 0 : expiresAt.hashCode())) * 31;
        ParentInfo parent = this.parent;
        int afterParent = (afterExpiresAt + (parent == null ? 0 : parent.hashCode())) * 31;
        String error = this.error;
        return afterParent + (error != null ? error.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthResponse)) {
            return false;
        }
        AuthResponse other = (AuthResponse) obj;
        if (this.ok != other.ok) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, other.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiresAt, other.expiresAt)) {
            return false;
        }
        // Parent equality goes through areEqual, so it rests on ParentInfo.equals when both
        // parents are set.
        if (!Intrinsics.areEqual(this.parent, other.parent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, other.error)) {
            return false;
        }
        return true;
    }
}
