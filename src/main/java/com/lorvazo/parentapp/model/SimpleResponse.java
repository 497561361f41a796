/*
 * Maps a JSON reply that carries only "ok" and "error" through Gson. Only error has a getter,
 * while ok is still compared, hashed and printed.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleResponse {
    @SerializedName("ok")
    private boolean ok;

    @SerializedName("error")
    private String error;

    public final String getError() {
        return this.error;
    }

    @Override
    public final int hashCode() {
        int errorHash;
        // ok contributes its hash times 31 and error adds its own hash or 0 when absent, e.g. ok
        // false with no error gives Boolean.hashCode(false) * 31.
        int hashCode = Boolean.hashCode(this.ok) * 31;
        String error = this.error;
        if (error == null) {
            errorHash = 0;
        } else {
            errorHash = error.hashCode();
        }
        return hashCode + errorHash;
    }

    @Override
    public final String toString() {
        return "SimpleResponse(ok=" + this.ok + ", error=" + this.error + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleResponse)) {
            return false;
        }
        SimpleResponse simpleResponse = (SimpleResponse) obj;
        if (this.ok != simpleResponse.ok) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, simpleResponse.error)) {
            return false;
        }
        return true;
    }
}
