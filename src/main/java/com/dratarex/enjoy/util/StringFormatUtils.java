/*
 * Text helpers that strip all whitespace and group a bank card number while it is typed. The two
 * card formatters run the same loop: one takes a CharSequence and returns the StringBuilder, and
 * the other takes a String and returns text.
 */
package com.dratarex.enjoy.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringFormatUtils {

    // 去除字符串所有空格(所有空白字符(包括:空格、\t、\n、\r、\f))
    public static String removeWhitespace(String string) {
        String result = "";
        if (string != null) {
            // \s* matches every whitespace run, so all whitespace is removed: "a b\tc" gives
            // "abc". A null input gives "".
            Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
            Matcher matcher = pattern.matcher(string);
            result = matcher.replaceAll("");
        }
        return result;
    }

    public static StringBuilder formatBankCardBuilder(CharSequence s) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            //处理删除逻辑
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                stringBuilder.append(s.charAt(i));
                //长度为4或9且末位不是空格时，在末位前面添加空格
                if ((stringBuilder.length() == 4 || stringBuilder.length() == 9)) {
                    if (stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                        stringBuilder.insert(stringBuilder.length() - 1, ' ');
                    }
                }
            }
        }
        return stringBuilder;
    }

    /**
     * Same steps as formatBankCardBuilder, returning the result as a String; a null input throws
     * NullPointerException.
     */
    public static String formatBankCard(String amount) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < amount.length(); i++) {
            //处理删除逻辑
            if (i != 3 && i != 8 && amount.charAt(i) == ' ') {
                continue;
            } else {
                stringBuilder.append(amount.charAt(i));
                //长度为4或9且末位不是空格时，在末位前面添加空格
                if ((stringBuilder.length() == 4 || stringBuilder.length() == 9)) {
                    if (stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                        stringBuilder.insert(stringBuilder.length() - 1, ' ');
                    }
                }
            }
        }
        return stringBuilder.toString();
    }
}
