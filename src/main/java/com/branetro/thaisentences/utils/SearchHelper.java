package com.branetro.thaisentences.utils;

import com.branetro.thaisentences.data.activeandroid.query.From;

import org.apache.commons.lang3.StringUtils;

public class SearchHelper {

    /**
     * Any character that is not a letter, digit, space, apostrophe or non-spacing mark (Thai vowel
     * and tone marks) becomes a space, so the length stays the same. For example, "a-b%" becomes
     * "a b ".
     */
    public static String sanitizeText(String text) {
        StringBuilder result = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isLetter(c)
                    || Character.isDigit(c)
                    || Character.isSpaceChar(c)
                    || c == '\''
                    || Character.getType(c) == Character.NON_SPACING_MARK
            )
                result.append(c);
            else
                result.append(' ');
        }
        return result.toString();
    }

    public static void addSearchFilter(From query, String[] columnNames, String search) {
        String term = sanitizeText(search);
        if (StringUtils.isEmpty(term))
            return;
        StringBuilder whereClause = new StringBuilder();
        String[] values = new String[columnNames.length * 2];
        for (int i = 0; i < columnNames.length; i++) {
            String columnName = columnNames[i];
            if (whereClause.length() > 0)
                whereClause.append(" or ");
            whereClause.append(String.format(" %s like ? or %s like ? ", columnName, columnName));
            // There are two patterns per column: the value starts with term, or a word inside it
            // starts with term. For example, "ca" matches both "cat" and "my cat".
            values[(i * 2)] = term + '%';
            values[(i * 2) + 1] = "% " + term + '%';
        }
        // The column tests are ORed inside parentheses, so the whole group is ANDed as one
        // condition.
        query.and("(" + whereClause + ")", values);
    }
}
