/*
 * Reply telling whether a phone number is already registered.
 */
package com.dratarex.enjoy.entity;

public class VerifyPhoneIsRegisterEntity {

    /**
     * isRegister : false
     */

    public boolean isRegister;

}
