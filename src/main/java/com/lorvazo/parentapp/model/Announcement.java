/*
 * Holds one announcement that Gson reads from the JSON keys "id", "detail" and "date". The fields
 * are exposed through getters only. toString, equals and hashCode all cover the same three fields
 * in the same order, so two instances that are equal always hash alike.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import helpers.ObjectHelper;

import kotlin.jvm.internal.Intrinsics;

public final class Announcement {

    @SerializedName("id")
    private int id;

    @SerializedName("detail")
    private String detail;

    @SerializedName("date")
    private String date;

    public final int getId() {
        return this.id;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final String getDate() {
        return this.date;
    }

    @Override
    public final String toString() {
        int id = this.id;
        String detail = this.detail;
        String date = this.date;
        // Builds the text in the order id, detail, date, then hands the builder, the date and the
        // closing parenthesis to ObjectHelper.appendFinal to produce the result.
        StringBuilder sb = new StringBuilder("Announcement(id=");
        sb.append(id);
        sb.append(", detail=");
        sb.append(detail);
        sb.append(", date=");
        return ObjectHelper.appendFinal(sb, date, ")");
    }

    @Override
    public final int hashCode() {
        // Folds the fields as ((id·31 + detail hash)·31 + date hash), and a null string counts 0.
        // For example, id 2 with both strings null gives 2·31 = 62, then 62·31 = 1922, then 1922 +
        // 0 = 1922.
        int afterId = Integer.hashCode(this.id) * 31;
        String detail = this.detail;
        int afterDetail = (afterId + (detail == null ? 0 : detail.hashCode())) * 31;
        String date = this.date;
        return afterDetail + (date != null ? date.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Announcement)) {
            return false;
        }
        Announcement other = (Announcement) obj;
        if (this.id != other.id) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two null details compare equal instead of throwing.
        if (!Intrinsics.areEqual(this.detail, other.detail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, other.date)) {
            return false;
        }
        return true;
    }
}
