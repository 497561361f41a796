/*
 * Holds one exam result row that Gson fills from JSON, with every value kept as a String exactly
 * as received, including marks and dates. Nothing in the class sets the fields, so their values
 * come only from deserialization and the getters just read them. equals, hashCode and toString all
 * walk the same nine fields in the same order, starting with term, so two results that are equal
 * also hash the same.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ExamResult {
    @SerializedName("st_class")
    private String className;
    @SerializedName("ex_date")
    private String date;
    @SerializedName("grade")
    private String grade;
    @SerializedName("ex_omarks")
    private String obtainedMarks;

    public final String getClassName() {
        return this.className;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getGrade() {
        return this.grade;
    }

    public final String getObtainedMarks() {
        return this.obtainedMarks;
    }

    public final String getSession() {
        return this.session;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final String getTerm() {
        return this.term;
    }

    public final String getTotalMarks() {
        return this.totalMarks;
    }

    /**
     * These five fields sit below the getters but are mapped the same way. Their position in the
     * source has no effect on Gson or on equals, which uses its own field order.
     */
    @SerializedName("session_name")
    private String session;
    @SerializedName("status")
    private String status;
    @SerializedName("ex_subject")
    private String subject;
    @SerializedName("st_term")
    private String term;
    @SerializedName("ex_totalm")
    private String totalMarks;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExamResult)) {
            return false;
        }
        ExamResult examResult = (ExamResult) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. A key missing
        // from both JSON objects therefore does not make the results differ.
        if (!Intrinsics.areEqual(this.term, examResult.term) || !Intrinsics.areEqual(this.className, examResult.className) || !Intrinsics.areEqual(this.subject, examResult.subject) || !Intrinsics.areEqual(this.obtainedMarks, examResult.obtainedMarks) || !Intrinsics.areEqual(this.totalMarks, examResult.totalMarks) || !Intrinsics.areEqual(this.date, examResult.date) || !Intrinsics.areEqual(this.session, examResult.session) || !Intrinsics.areEqual(this.grade, examResult.grade) || !Intrinsics.areEqual(this.status, examResult.status)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the nine fields as h = h * 31 + fieldHash, counting a null field as 0 and letting int
     * overflow wrap. The last field, status, is added without a further multiply. With every field
     * null the result is 0.
     */
    @Override
    public final int hashCode() {
        String str = this.term;
        // i5 is later given status's hash and stays 0 when status is null.
        int i5 = 0;
        int hashCode;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        int i6 = hashCode * 31;
        String str2 = this.className;
        int hashCode2;
        if (str2 == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = str2.hashCode();
        }
        int i7 = (i6 + hashCode2) * 31;
        String str3 = this.subject;
        int hashCode3;
        if (str3 == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = str3.hashCode();
        }
        int i8 = (i7 + hashCode3) * 31;
        String str4 = this.obtainedMarks;
        int hashCode4;
        if (str4 == null) {
            hashCode4 = 0;
        } else {
            hashCode4 = str4.hashCode();
        }
        int i9 = (i8 + hashCode4) * 31;
        String str5 = this.totalMarks;
        int hashCode5;
        if (str5 == null) {
            hashCode5 = 0;
        } else {
            hashCode5 = str5.hashCode();
        }
        int i10 = (i9 + hashCode5) * 31;
        String str6 = this.date;
        int hashCode6;
        if (str6 == null) {
            hashCode6 = 0;
        } else {
            hashCode6 = str6.hashCode();
        }
        int i11 = (i10 + hashCode6) * 31;
        String str7 = this.session;
        int hashCode7;
        if (str7 == null) {
            hashCode7 = 0;
        } else {
            hashCode7 = str7.hashCode();
        }
        int i12 = (i11 + hashCode7) * 31;
        String str8 = this.grade;
        int hashCode8;
        if (str8 == null) {
            hashCode8 = 0;
        } else {
            hashCode8 = str8.hashCode();
        }
        int i13 = (i12 + hashCode8) * 31;
        String str9 = this.status;
        if (str9 != null) {
            i5 = str9.hashCode();
        }
        return i13 + i5;
    }

    @Override
    public final String toString() {
        return "ExamResult(term=" + this.term + ", className=" + this.className + ", subject=" + this.subject + ", obtainedMarks=" + this.obtainedMarks + ", totalMarks=" + this.totalMarks + ", date=" + this.date + ", session=" + this.session + ", grade=" + this.grade + ", status=" + this.status + ')';
    }
}
