package cn.org.bjca.signet.coss.component.core.keyboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Key labels of the PIN keyboards, by button id: the six-box pad's digits (536875008 + i), the
 * letter keyboards' digits (805371905 + i) and letters (805437440 + i). Either init fills all maps;
 * initDigitValues shuffles the digits.
 */
public class KeyboardConfig {
    public static final Map<Integer, Character> letterValues = new HashMap<>();
    public static final Map<Integer, Character> digitValues = new HashMap<>();
    /** Every key id -> the character it types. */
    public static final Map<Integer, Character> keyChars = new HashMap<>();
    public static boolean upperCase = false;
    /** KEYBOARD_RESET_SHOW holds this value when the reset-PIN button is to stay hidden. */
    public static String resetShowValue = "NOT_SHOW";

    public static void initLetterValues() {
        fill(false);
    }

    public static void initDigitValues() {
        fill(true);
    }

    private static void fill(boolean shuffle) {
        List<Character> digits = new ArrayList<>();
        for (char c = '0'; c <= '9'; c++) {
            digits.add(c);
        }
        if (shuffle) {
            Collections.shuffle(digits);
        }
        upperCase = false;
        letterValues.clear();
        digitValues.clear();
        for (int i = 0; i < 26; i++) {
            letterValues.put(805437440 + i, (char) ('a' + i));
        }
        for (int i = 0; i < 10; i++) {
            digitValues.put(536875008 + i, digits.get(i));
            digitValues.put(805371905 + i, digits.get(i));
        }
        keyChars.clear();
        keyChars.putAll(letterValues);
        keyChars.putAll(digitValues);
    }
}
