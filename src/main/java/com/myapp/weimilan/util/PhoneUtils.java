package com.myapp.weimilan.util;

public class PhoneUtils {

    /**
     * A mainland mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1[3-9][0-9]{9}");
    }
}
