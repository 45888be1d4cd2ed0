/*
 * Stores and edits the user's notes through the query builder. A note is saved first, then its
 * word rows are written with the note's row id. After every word change, saveWords rereads those
 * rows and rewrites the note's joined words field. findAnnotations goes the other way, from a word
 * to its notes.
 */
package com.branetro.thaisentences.repository;

import android.text.TextUtils;

import com.branetro.thaisentences.data.activeandroid.Model;
import com.branetro.thaisentences.data.activeandroid.query.Select;
import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.data.models.Annotation;
import com.branetro.thaisentences.data.models.WordAnnotation;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's notes: an Annotation holds the note text, and each word it is about is a
 * WordAnnotation row with the note's id. Annotation.words repeats those words for the notes list.
 */
public class AnnotationController {

    /**
     * The modules pass the sentence dao; the notes keep their own tables and need none of it.
     */
    public AnnotationController(SentenceDao sentenceDao) {
    }

    /**
     * The notes of the collection that are about the given word or phrase, each once.
     */
    public List<Annotation> findAnnotations(String collectionId, String text) {
        // Matches the word exactly within one collection, so the same word in another collection
        // finds nothing.
        List<WordAnnotation> words = new Select().from(WordAnnotation.class)
                .where("word=? and collection_id=?", text, collectionId).execute();
        List<Long> ids = new ArrayList<>();
        List<Annotation> annotations = new ArrayList<>();
        for (WordAnnotation word : words) {
            // A note linked to the same word by several rows is loaded only once. The list keeps
            // the order of the first matching rows.
            if (!ids.contains(word.annotationId)) {
                ids.add(word.annotationId);
                annotations.add(Model.load(Annotation.class, word.annotationId));
            }
        }
        return annotations;
    }

    /**
     * Saves a new note with its first word.
     */
    public Annotation addAnnotation(String collectionId, String text, String word) {
        Annotation annotation = new Annotation();
        annotation.collectionId = collectionId;
        annotation.annotation = text;
        // Saved before addWord so that the note has the row id that addWord stores in the word
        // row.
        annotation.save();
        addWord(annotation, word);
        return annotation;
    }

    public void updateAnnotation(Annotation annotation) {
        annotation.save();
    }

    /**
     * Deletes the note and its words.
     */
    public void deleteAnnotation(Annotation annotation) {
        // The word rows are found by the note's id before the note itself is deleted.
        for (WordAnnotation word : wordsOf(annotation)) {
            word.delete();
        }
        annotation.delete();
    }

    public void addWord(Annotation annotation, String word) {
        WordAnnotation wordAnnotation = new WordAnnotation();
        wordAnnotation.word = word;
        wordAnnotation.annotationId = annotation.getId();
        wordAnnotation.collectionId = annotation.collectionId;
        wordAnnotation.save();
        // Rebuilds the joined words after the new row is saved, so the new word is included.
        saveWords(annotation);
    }

    public void removeWordAnnotation(Annotation annotation, WordAnnotation wordAnnotation) {
        // The note itself is kept even when its last word row goes.
        wordAnnotation.delete();
        saveWords(annotation);
    }

    private List<WordAnnotation> wordsOf(Annotation annotation) {
        return new Select().from(WordAnnotation.class).where("annotation_id=?", annotation.getId()).execute();
    }

    /**
     * Writes the note's words, comma separated, into Annotation.words.
     */
    private void saveWords(Annotation annotation) {
        List<String> words = new ArrayList<>();
        for (WordAnnotation word : wordsOf(annotation)) {
            words.add(word.word);
        }
        // Two words w1 and w2 give "w1, w2", in the order the query returns the rows.
        annotation.words = TextUtils.join(", ", words);
        annotation.save();
    }
}
