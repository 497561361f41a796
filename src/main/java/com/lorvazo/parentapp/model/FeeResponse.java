/*
 * Wraps a fee lookup reply read by Gson: an ok flag, the current balance, the last status, an
 * error text and a list of FeeRecord entries. equals, hashCode and toString cover these five
 * fields in the order ok, currentBalance, lastStatus, history, error.
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FeeResponse {
    @SerializedName("current_balance")
    private String currentBalance;
    @SerializedName("error")
    private String error;
    @SerializedName("history")
    private List<FeeRecord> history;

    public final String getCurrentBalance() {
        return this.currentBalance;
    }

    /**
     * Returns the raw List type; its elements are the FeeRecord objects Gson built from the
     * history key.
     */
    public final List getHistory() {
        return this.history;
    }

    public final String getLastStatus() {
        return this.lastStatus;
    }

    public final boolean getOk() {
        return this.ok;
    }

    @SerializedName("last_status")
    private String lastStatus;
    @SerializedName("ok")
    private boolean ok;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeeResponse)) {
            return false;
        }
        FeeResponse feeResponse = (FeeResponse) obj;
        if (this.ok != feeResponse.ok || !Intrinsics.areEqual(this.currentBalance, feeResponse.currentBalance) || !Intrinsics.areEqual(this.lastStatus, feeResponse.lastStatus) || !Intrinsics.areEqual(this.history, feeResponse.history) || !Intrinsics.areEqual(this.error, feeResponse.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from Boolean.hashCode(ok), which is 1231 for true and 1237 for false. Example: ok
        // false, both strings null, an empty history (hash 1) and no error gives (1237 * 31^3 + 1)
        // * 31 = 1142395508.
        int iHashCode = Boolean.hashCode(this.ok) * 31;
        String str = this.currentBalance;
        int hashCode;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        int i5 = (iHashCode + hashCode) * 31;
        String str2 = this.lastStatus;
        int hashCode2;
        if (str2 == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = str2.hashCode();
        }
        // history is hashed without a null check, so hashCode expects Gson to have found a history
        // array.
        int iHashCode2 = (this.history.hashCode() + ((i5 + hashCode2) * 31)) * 31;
        String str3 = this.error;
        int i6 = 0;
        if (str3 != null) {
            i6 = str3.hashCode();
        }
        return iHashCode2 + i6;
    }

    @Override
    public final String toString() {
        return "FeeResponse(ok=" + this.ok + ", currentBalance=" + this.currentBalance + ", lastStatus=" + this.lastStatus + ", history=" + this.history + ", error=" + this.error + ')';
    }
}
