/*
 * Holds one fee entry that Gson fills from JSON: month, year, dates, amounts, status and a challan
 * number, all kept as Strings. The class only has getters, so its values come only from
 * deserialization. equals, hashCode and toString share one field order, month first and challanNo
 * last, which keeps equal records hashing alike.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FeeRecord {
    /**
     * Amounts such as balance arrive as text. Any arithmetic has to parse them and handle a null
     * field when the key is absent from the JSON.
     */
    @SerializedName("fee_bal")
    private String balance;
    @SerializedName("challanno")
    private String challanNo;
    @SerializedName("st_date")
    private String date;
    @SerializedName("st_ldate")
    private String dueDate;

    public final String getBalance() {
        return this.balance;
    }

    public final String getChallanNo() {
        return this.challanNo;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getDueDate() {
        return this.dueDate;
    }

    public final String getFeePaid() {
        return this.feePaid;
    }

    public final String getMonth() {
        return this.month;
    }

    /**
     * feePaid is read from the fee_rec key, so here the Java name and the JSON name differ.
     */
    @SerializedName("fee_rec")
    private String feePaid;
    @SerializedName("fee_month")
    private String month;
    @SerializedName("f_status")
    private String status;
    @SerializedName("ttlfee")
    private String totalFee;

    public final String getStatus() {
        return this.status;
    }

    public final String getTotalFee() {
        return this.totalFee;
    }

    public final String getYear() {
        return this.year;
    }

    @SerializedName("fee_year")
    private String year;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeeRecord)) {
            return false;
        }
        FeeRecord feeRecord = (FeeRecord) obj;
        // All nine fields must match under null-tolerant comparison. A null on one side and a
        // value on the other counts as different.
        if (!Intrinsics.areEqual(this.month, feeRecord.month) || !Intrinsics.areEqual(this.year, feeRecord.year) || !Intrinsics.areEqual(this.date, feeRecord.date) || !Intrinsics.areEqual(this.dueDate, feeRecord.dueDate) || !Intrinsics.areEqual(this.totalFee, feeRecord.totalFee) || !Intrinsics.areEqual(this.balance, feeRecord.balance) || !Intrinsics.areEqual(this.feePaid, feeRecord.feePaid) || !Intrinsics.areEqual(this.status, feeRecord.status) || !Intrinsics.areEqual(this.challanNo, feeRecord.challanNo)) {
            return false;
        }
        return true;
    }

    /**
     * Builds h = h * 31 + hash(field) over month, year, date, dueDate, totalFee, balance, feePaid,
     * status and challanNo. A null field counts as 0 and int overflow wraps. With all fields null
     * the result is 0.
     */
    @Override
    public final int hashCode() {
        String str = this.month;
        // i5 is reused for challanNo, the last field, and stays 0 when challanNo is null.
        int i5 = 0;
        int hashCode;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        int i6 = hashCode * 31;
        String str2 = this.year;
        int hashCode2;
        if (str2 == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = str2.hashCode();
        }
        int i7 = (i6 + hashCode2) * 31;
        String str3 = this.date;
        int hashCode3;
        if (str3 == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = str3.hashCode();
        }
        int i8 = (i7 + hashCode3) * 31;
        String str4 = this.dueDate;
        int hashCode4;
        if (str4 == null) {
            hashCode4 = 0;
        } else {
            hashCode4 = str4.hashCode();
        }
        int i9 = (i8 + hashCode4) * 31;
        String str5 = this.totalFee;
        int hashCode5;
        if (str5 == null) {
            hashCode5 = 0;
        } else {
            hashCode5 = str5.hashCode();
        }
        int i10 = (i9 + hashCode5) * 31;
        String str6 = this.balance;
        int hashCode6;
        if (str6 == null) {
            hashCode6 = 0;
        } else {
            hashCode6 = str6.hashCode();
        }
        int i11 = (i10 + hashCode6) * 31;
        String str7 = this.feePaid;
        int hashCode7;
        if (str7 == null) {
            hashCode7 = 0;
        } else {
            hashCode7 = str7.hashCode();
        }
        int i12 = (i11 + hashCode7) * 31;
        String str8 = this.status;
        int hashCode8;
        if (str8 == null) {
            hashCode8 = 0;
        } else {
            hashCode8 = str8.hashCode();
        }
        int i13 = (i12 + hashCode8) * 31;
        String str9 = this.challanNo;
        if (str9 != null) {
            i5 = str9.hashCode();
        }
        return i13 + i5;
    }

    /**
     * Prints every field in the same order as equals, with null fields shown as "null".
     */
    @Override
    public final String toString() {
        return "FeeRecord(month=" + this.month + ", year=" + this.year + ", date=" + this.date + ", dueDate=" + this.dueDate + ", totalFee=" + this.totalFee + ", balance=" + this.balance + ", feePaid=" + this.feePaid + ", status=" + this.status + ", challanNo=" + this.challanNo + ')';
    }
}
