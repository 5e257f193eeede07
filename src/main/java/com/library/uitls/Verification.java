/*
 * Checks input strings against fixed formats.
 */
package com.library.uitls;

public class Verification {

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isPhone(String phone) {
        // matches needs the whole string to fit, so a leading "+" or any space makes it fail.
        return phone != null && phone.matches("1\\d{10}");
    }
}
