/*
 * Parses input as a decimal int, returning defValue for null, malformed or out-of-range input.
 */
package com.branetro.thaisentences.utils;

public class IntParser {
    public static int parseIntOrDefault(String input, int defValue) {
        try {
            return Integer.parseInt(input);
        } catch (Exception ex) {
            return defValue;
        }
    }
}
