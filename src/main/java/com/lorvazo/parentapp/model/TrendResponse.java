/*
 * Maps a JSON reply through Gson holding a class name and session, a list of term labels, two
 * lists of doubles under "class_avg" and "overall", an optional delta and label, and TrendSubject
 * entries. Getters expose all of these except className, session and error, which still join
 * equals, hashCode and toString. Equality covers every field, and hashCode folds them in the same
 * order.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TrendResponse {
    @SerializedName("ok")
    private boolean ok;

    /**
     * The JSON key "class" is a Java keyword, so the field is named className and bound to the key
     * by SerializedName.
     */
    @SerializedName("class")
    private String className;

    @SerializedName("session")
    private String session;

    @SerializedName("terms")
    private List<String> terms;

    @SerializedName("class_avg")
    private List<Double> classAvg;

    @SerializedName("overall")
    private List<Double> overall;

    /**
     * Boxed Double, so a missing or null "delta" stays null instead of becoming 0.0.
     */
    @SerializedName("delta")
    private Double delta;

    @SerializedName("label")
    private String label;

    @SerializedName("subjects")
    private List<TrendSubject> subjects;

    @SerializedName("error")
    private String error;

    public final List<Double> getClassAvg() {
        return this.classAvg;
    }

    public final Double getDelta() {
        return this.delta;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean getOk() {
        return this.ok;
    }

    public final List<Double> getOverall() {
        return this.overall;
    }

    public final List<TrendSubject> getSubjects() {
        return this.subjects;
    }

    public final List<String> getTerms() {
        return this.terms;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendResponse)) {
            return false;
        }
        TrendResponse trendResponse = (TrendResponse) obj;
        if (this.ok != trendResponse.ok) {
            return false;
        }
        if (!Intrinsics.areEqual(this.className, trendResponse.className)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.session, trendResponse.session)) {
            return false;
        }
        // Lists compare element by element, so two replies with the same values in the same order
        // are equal.
        if (!Intrinsics.areEqual(this.terms, trendResponse.terms)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.classAvg, trendResponse.classAvg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.overall, trendResponse.overall)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.delta, trendResponse.delta)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, trendResponse.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subjects, trendResponse.subjects)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, trendResponse.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int partHash;
        int nextPartHash;
        // partHash and nextPartHash are reused scratch values: first for className and session,
        // later for delta and label, each 0 when its field is null.
        int hashCode = Boolean.hashCode(this.ok) * 31;
        String className = this.className;
        if (className == null) {
            partHash = 0;
        } else {
            partHash = className.hashCode();
        }
        int classNameHash = (hashCode + partHash) * 31;
        String session = this.session;
        if (session == null) {
            nextPartHash = 0;
        } else {
            nextPartHash = session.hashCode();
        }
        // The lists terms, classAvg and overall are folded in field order and dereferenced
        // directly, so they must be non-null when hashing.
        int listsHash = (this.overall.hashCode() + ((this.classAvg.hashCode() + ((this.terms.hashCode() + ((classNameHash + nextPartHash) * 31)) * 31)) * 31)) * 31;
        Double delta = this.delta;
        int errorHash = 0;
        if (delta == null) {
            partHash = 0;
        } else {
            partHash = delta.hashCode();
        }
        int deltaHash = (listsHash + partHash) * 31;
        String label = this.label;
        if (label == null) {
            nextPartHash = 0;
        } else {
            nextPartHash = label.hashCode();
        }
        // subjects is folded after label and before error, matching the order in equals, and must
        // also be non-null here.
        int subjectsHash = (this.subjects.hashCode() + ((deltaHash + nextPartHash) * 31)) * 31;
        String error = this.error;
        if (error != null) {
            errorHash = error.hashCode();
        }
        return subjectsHash + errorHash;
    }

    @Override
    public final String toString() {
        return "TrendResponse(ok=" + this.ok + ", className=" + this.className + ", session=" + this.session + ", terms=" + this.terms + ", classAvg=" + this.classAvg + ", overall=" + this.overall + ", delta=" + this.delta + ", label=" + this.label + ", subjects=" + this.subjects + ", error=" + this.error + ")";
    }
}
