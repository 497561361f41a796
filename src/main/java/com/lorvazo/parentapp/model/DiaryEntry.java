/*
 * Holds one diary entry that Gson reads, mapping the keys "class_name", "sub_name", "diery_text"
 * and "d_date" onto className, subject, text and date. Getters expose date, subject and text.
 * className shows up only in toString, equals and hashCode. All four fields are compared, hashed
 * and printed in declaration order.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DiaryEntry {

    @SerializedName("class_name")
    private String className;

    @SerializedName("sub_name")
    private String subject;

    /**
     * The JSON key is spelled "diery_text", and the annotation must match it exactly, or Gson
     * leaves text null.
     */
    @SerializedName("diery_text")
    private String text;

    @SerializedName("d_date")
    private String date;

    public final String getDate() {
        return this.date;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public final String toString() {
        String className = this.className;
        String subject = this.subject;
        String text = this.text;
        String date = this.date;
        StringBuilder sb = new StringBuilder("DiaryEntry(className=");
        sb.append(className);
        sb.append(", subject=");
        sb.append(subject);
        sb.append(", text=");
        sb.append(text);
        sb.append(", date=");
        sb.append(date);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        String className = this.className;
        // A 31-based fold over the four strings, where a null string counts 0. With only date set,
        // every earlier step stays 0, so the result is just the hash of date.
        int afterClassName = (className == null ? 0 : className.hashCode()) * 31;
        String subject = this.subject;
        int afterSubject = (afterClassName + (subject == null ? 0 : subject.hashCode())) * 31;
        String text = this.text;
        int afterText = (afterSubject + (text == null ? 0 : text.hashCode())) * 31;
        String date = this.date;
        return afterText + (date != null ? date.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiaryEntry)) {
            return false;
        }
        DiaryEntry other = (DiaryEntry) obj;
        // areEqual is null-safe. Fields are compared in order, and the first mismatch returns
        // false.
        if (!Intrinsics.areEqual(this.className, other.className)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subject, other.subject)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, other.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, other.date)) {
            return false;
        }
        return true;
    }
}
