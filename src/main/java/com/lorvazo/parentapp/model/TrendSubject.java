/*
 * Maps one subject entry of a JSON trend reply through Gson: the subject name, its list of double
 * values, an optional delta and a list of flag strings. All four are exposed by getters and
 * covered by equals, hashCode and toString.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TrendSubject {
    @SerializedName("subject")
    private String subject;

    @SerializedName("values")
    private List<Double> values;

    /**
     * Boxed, so an absent "delta" remains null rather than 0.0.
     */
    @SerializedName("delta")
    private Double delta;

    @SerializedName("flags")
    private List<String> flags;

    public final Double getDelta() {
        return this.delta;
    }

    public final List<String> getFlags() {
        return this.flags;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final List<Double> getValues() {
        return this.values;
    }

    @Override
    public final int hashCode() {
        int deltaHash;
        // subject and values are dereferenced without null checks, so hashing needs both present;
        // the folding order subject, values, delta, flags follows equals.
        int hashCode = ((this.values.hashCode() + (this.subject.hashCode() * 31)) * 31) + 0;
        Double delta = this.delta;
        if (delta == null) {
            deltaHash = 0;
        } else {
            deltaHash = delta.hashCode();
        }
        // flags is also read directly and must be non-null here, while delta adds 0 when null.
        return this.flags.hashCode() + ((hashCode + deltaHash) * 31);
    }

    @Override
    public final String toString() {
        String subject = this.subject;
        List<Double> values = this.values;
        Double delta = this.delta;
        List<String> flags = this.flags;
        return "TrendSubject(subject=" + subject + ", values=" + values + ", delta=" + delta + ", flags=" + flags + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendSubject)) {
            return false;
        }
        TrendSubject trendSubject = (TrendSubject) obj;
        if (!Intrinsics.areEqual(this.subject, trendSubject.subject)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.values, trendSubject.values)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.delta, trendSubject.delta)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flags, trendSubject.flags)) {
            return false;
        }
        return true;
    }
}
