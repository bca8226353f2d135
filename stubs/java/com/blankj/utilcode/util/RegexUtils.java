// Stand-in for blankj utilcode's RegexUtils (com.blankj.utilcode.util), not served in the version
// the app calls: the exact check of a mainland China mobile number (11 digits, 13x-19x).
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() {
    }

    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
