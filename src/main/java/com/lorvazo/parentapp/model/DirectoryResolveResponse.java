/*
 * Holds a directory lookup reply that Gson reads: a success flag, a display name, an API base URL
 * string and an error string. Getters expose the flag, the display name and the base URL. error is
 * reached only through toString, equals and hashCode. All four fields take part in those three
 * methods in declaration order.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DirectoryResolveResponse {

    @SerializedName("ok")
    private boolean ok;

    @SerializedName("display_name")
    private String displayName;

    /**
     * Kept as the raw string from JSON; this class neither parses nor checks it.
     */
    @SerializedName("api_base_url")
    private String apiBaseUrl;

    @SerializedName("error")
    private String error;

    public final String getApiBaseUrl() {
        return this.apiBaseUrl;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final boolean getOk() {
        return this.ok;
    }

    public final int hashCode() {
        // A 31-based fold where each string field counts 0 when null, so hashCode returns for any
        // mix of set and unset fields. With ok true and all strings null: 1231·31 = 38161, then
        // 1182991, then 36672721.
        int afterOk = Boolean.hashCode(this.ok) * 31;
        String displayName = this.displayName;
        int afterDisplayName = (afterOk + (displayName == null ? 0 : displayName.hashCode())) * 31;
        String apiBaseUrl = this.apiBaseUrl;
        int afterApiBaseUrl = (afterDisplayName + (apiBaseUrl == null ? 0 : apiBaseUrl.hashCode())) * 31;
        String error = this.error;
        return afterApiBaseUrl + (error != null ? error.hashCode() : 0);
    }

    public final String toString() {
        boolean ok = this.ok;
        String displayName = this.displayName;
        String apiBaseUrl = this.apiBaseUrl;
        String error = this.error;
        // Prints the four fields in declaration order, with null strings appearing as null.
        StringBuilder sb = new StringBuilder("DirectoryResolveResponse(ok=");
        sb.append(ok);
        sb.append(", displayName=");
        sb.append(displayName);
        sb.append(", apiBaseUrl=");
        sb.append(apiBaseUrl);
        sb.append(", error=");
        sb.append(error);
        sb.append(")");
        return sb.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DirectoryResolveResponse)) {
            return false;
        }
        DirectoryResolveResponse other = (DirectoryResolveResponse) obj;
        // Compares the flag first, then each string null-safely, and the first mismatch returns
        // false.
        if (this.ok != other.ok) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, other.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apiBaseUrl, other.apiBaseUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, other.error)) {
            return false;
        }
        return true;
    }
}
