/*
 * Maps a JSON object with keys "ok", "results" and "error" onto fields through Gson's
 * SerializedName names and gives it value semantics. equals, hashCode and toString all cover the
 * same three fields, so two replies with equal content compare and hash alike.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import helpers.ObjectHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ResultsResponse {
    @SerializedName("ok")
    private boolean ok;

    @SerializedName("results")
    private List<ExamResult> results;

    @SerializedName("error")
    private String error;

    public final boolean getOk() {
        return this.ok;
    }

    public final List<ExamResult> getResults() {
        return this.results;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResultsResponse)) {
            return false;
        }
        ResultsResponse resultsResponse = (ResultsResponse) obj;
        if (this.ok != resultsResponse.ok) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so two replies that both lack "results"
        // still compare equal here.
        if (!Intrinsics.areEqual(this.results, resultsResponse.results)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, resultsResponse.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int okHash = Boolean.hashCode(this.ok) * 31;
        // results is dereferenced without a null check, so hashing needs a non-null list, whereas
        // error falls back to 0 when absent.
        int resultsHash = (this.results.hashCode() + okHash) * 31;
        String error = this.error;
        return resultsHash + (error == null ? 0 : error.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ResultsResponse(ok=").append(this.ok).append(", results=").append(this.results).append(", error=");
        return ObjectHelper.appendFinal(sb, this.error, ")");
    }
}
