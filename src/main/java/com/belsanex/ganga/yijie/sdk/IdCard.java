/*
 * Checks an 18-character identity number and reads its birth date from characters 6 to 13 as
 * yyyyMMdd. The constructor trims the input and expands a 15-character number. isValid then
 * requires 18 characters, digits in the first 17, and a birth date that parses, lies between
 * MIN_BIRTH_DATE and now, and formats back to the same text. The result and the parsed date are
 * cached after first use.
 */
package com.belsanex.ganga.yijie.sdk;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IdCard {
    private static final Date MIN_BIRTH_DATE;
    private static final char[] CHECK_CHARS;
    private static final int[] CHECK_WEIGHTS;
    private Boolean valid;
    private Date birthDate;
    private String number;

    public IdCard(String number) {
        this.valid = null;
        this.birthDate = null;
        if (number != null) {
            number = number.trim();
            // 15-digit numbers are expanded to the 18-digit form
            if (15 == number.length()) {
                number = expandTo18Digits(number);
            }
        }
        this.number = number;
    }

    public boolean isValid() {
        if (this.valid == null) {
            boolean ok = this.number != null && 18 == this.number.length();
            for (int i = 0; ok && i < 17; ++i) {
                final char c = this.number.charAt(i);
                ok = (ok && c >= '0' && c <= '9');
            }
            try {
                final Date birthDate = this.getBirthDate();
                final boolean dateOk = ok && birthDate != null && birthDate.before(new Date()) && birthDate.after(IdCard.MIN_BIRTH_DATE);
                final String birthDateText = this.getBirthDateText();
                final String formatted = this.createDateFormat().format(birthDate);
                // SimpleDateFormat is lenient by default, so "19900231" parses to 3 March 1990.
                // Formatting that date gives "19900303", which differs from the text and rejects
                // the number.
                ok = (dateOk && birthDateText.equals(formatted));
            } catch (Exception ex) {
                ok = false;
            }
            this.valid = ok;
        }
        return this.valid;
    }

    public Date getBirthDate() {
        if (this.birthDate == null) {
            try {
                this.birthDate = this.createDateFormat().parse(this.getBirthDateText());
            } catch (Exception ex) {
                throw new RuntimeException("身份证的出生日期无效");
            }
        }
        // A copy is returned, so callers cannot alter the cached date.
        return new Date(this.birthDate.getTime());
    }

    public String getBirthDateText() {
        return this.number.substring(6, 14);
    }

    /**
     * A new formatter is made on each call, so no instance is shared between callers.
     */
    public SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat("yyyyMMdd");
    }

    /**
     * The weighted sum of the first 17 digits mod 11 picks the check character; sum 100 gives
     * index 1, which is '0'. A non-digit can make the sum negative; floorMod still gives an index,
     * and isValid then rejects the number for its non-digits.
     */
    private static char computeCheckChar(final CharSequence charSequence) {
        int sum = 0;
        for (int i = 0; i < 17; ++i) {
            sum += (charSequence.charAt(i) - '0') * IdCard.CHECK_WEIGHTS[i];
        }
        return IdCard.CHECK_CHARS[Math.floorMod(sum, 11)];
    }

    /**
     * Inserts "19" after the six leading characters, giving 6 + 2 + 9 = 17 characters, then
     * appends the check character computed over those 17.
     */
    private static String expandTo18Digits(final String s) {
        final StringBuilder sb = new StringBuilder(18);
        sb.append(s.substring(0, 6));
        sb.append("19");
        sb.append(s.substring(6));
        sb.append(computeCheckChar(sb));
        return sb.toString();
    }

    static {
        MIN_BIRTH_DATE = new Date(-2209017600000L);
        CHECK_CHARS = new char[]{'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        CHECK_WEIGHTS = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    }
}
