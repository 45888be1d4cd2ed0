/*
 * Pairs a text chunk as written with the word extracted from it; both fields default to empty
 * strings.
 */
package com.branetro.thaisentences.utils;

public class WordChunk {
    public String chunk = "";
    public String word = "";

    @Override
    public String toString() {
        return "WordChunk(chunk=" + this.chunk + ", word=" + this.word + ")";
    }

    public WordChunk() {
    }

    public WordChunk(String chunk, String word) {
        this.chunk = chunk;
        this.word = word;
    }
}
