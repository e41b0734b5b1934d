package com.fenvofen.hiyees.util;

import java.util.regex.Pattern;

/** Input checks of the older screens. */
public class RegexVerify {

    /** A mainland mobile number: 11 digits starting with 1 and 3..9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexVerify() {
    }

    public static boolean checkTelePhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
