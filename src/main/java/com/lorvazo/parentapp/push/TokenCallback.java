/*
 * Accepts the device token registration call's outcome and does nothing with either its failure or
 * its response.
 */
package com.lorvazo.parentapp.push;

import h4.O_2;
import h4.d_2;

/** The device token registration's answer is not used. */
public final class TokenCallback implements h4.g {

    @Override
    public void f(d_2 call, Throwable t) {
    }

    @Override
    public void n(d_2 call, O_2 response) {
    }
}
