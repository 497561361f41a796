/*
 * Request body carrying a device push token, with the platform fixed to "android"; Gson writes
 * both final fields under "fcm_token" and "platform".
 */
package com.lorvazo.parentapp.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceTokenRequest {

    @SerializedName("fcm_token")
    private final String fcmToken;

    @SerializedName("platform")
    private final String platform;

    public DeviceTokenRequest(String fcmToken) {
        // Rejects a null token at construction with an exception, so fcmToken is never null
        // afterwards and hashCode can use it directly.
        Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
        this.fcmToken = fcmToken;
        this.platform = "android";
    }

    public final String toString() {
        return "DeviceTokenRequest(fcmToken=" + this.fcmToken + ", platform=" + this.platform + ")";
    }

    public final int hashCode() {
        // Computes the hash of fcmToken times 31 plus the hash of "android", so two requests with
        // the same token always hash alike.
        return this.platform.hashCode() + (this.fcmToken.hashCode() * 31);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceTokenRequest)) {
            return false;
        }
        DeviceTokenRequest other = (DeviceTokenRequest) obj;
        if (!Intrinsics.areEqual(this.fcmToken, other.fcmToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.platform, other.platform)) {
            return false;
        }
        return true;
    }
}
