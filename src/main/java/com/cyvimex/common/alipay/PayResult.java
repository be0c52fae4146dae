/*
 * Splits the raw Alipay result string into its named, brace-wrapped entries and keeps
 * resultStatus, result and memo. Unknown keys are skipped, and a key that is absent leaves its
 * field null. toString rebuilds the string in the fixed order status, memo, result.
 */
package com.cyvimex.common.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses the Alipay SDK result "resultStatus={9000};memo={...};result={...}". resultStatus 9000 is
 * success, 8000 still confirming, 6001 cancelled by the user.
 */
public class PayResult {
    /**
     * Group 1 is the key and group 2 the lazy brace content. The lookahead ends a value only at
     * "};key={" or at end of input, so a "}" inside a value does not cut it short. For example,
     * "resultStatus={9000};memo={};result={a}b}" gives "9000", "" and "a}b".
     */
    private static final Pattern ENTRY = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        Matcher matcher = ENTRY.matcher(rawResult);
        while (matcher.find()) {
            switch (matcher.group(1)) {
                case "resultStatus":
                    resultStatus = matcher.group(2);
                    break;
                case "result":
                    result = matcher.group(2);
                    break;
                case "memo":
                    memo = matcher.group(2);
                    break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
