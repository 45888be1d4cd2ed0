package com.branetro.thaisentences.utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class Tokenizer {

    /**
     * Pull the phrase out of a string by checking the
     * char value of each character in the string
     */
    public static String extractWord(String input) {
        // Returns the span from the first to the last letter, digit or identifier character,
        // keeping what lies between. "(don't)" gives "don't". If none is found, "" is returned.
        int first, last, index = 0;
        first = -1;
        last = -1;
        for (char ch : input.toCharArray()) {
            if (Character.isLetter(ch)
                    || Character.isDigit(ch)
                    || Character.isUnicodeIdentifierPart(ch)
            ) {
                if (first < 0)
                    first = index;
                last = index;
            }
            index++;
        }
        if (first >= 0)
            return input.substring(first, last + 1);
        return "";
    }

    public static List<WordChunk> splitIntoChunks(String input) {
        List<WordChunk> list = new ArrayList<>();
        // replace all whitespace with single spaces then move punctuation to
        // the end of a chunk
        String line = input.replaceAll("\\s+", " ");
        // This attaches a spaced ".", "?" or "!" to the word before it, so "Hi !" becomes "Hi!".
        for (char mark : ".?!".toCharArray())
            line = line.replace(" "+mark, mark+"");

        // split that string into individual chunks
        String[] parts = StringUtils.isBlank(line) ? new String[]{line} : line.split("\\s+");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            WordChunk chunk = new WordChunk();
            // chunk are the chunks that appear in situ
            chunk.chunk = part;
            // word is the cleanest word can be extracted from the chunk
            chunk.word = extractWord(part);

            // move chunks without a word into the chunk already in the list
            if (list.size() > 0 && StringUtils.isEmpty(chunk.word)) {
                WordChunk lastChunk = list.get(list.size() - 1);
                lastChunk.chunk += " " + part;
            } else {
                list.add(chunk);
            }
        }

        // merge a leading chunk without a word into the next chunk
        WordChunk firstChunk = list.get(0);
        // The first chunk is always added even without a word, so later word-less chunks were
        // appended to it. Here it is folded into the next chunk instead.
        if (list.size() > 1 && StringUtils.isEmpty(firstChunk.word)) {
            list.remove(0);
            list.get(0).chunk = firstChunk.chunk + ' ' + list.get(0).chunk;
        }
        return list;
    }
}
