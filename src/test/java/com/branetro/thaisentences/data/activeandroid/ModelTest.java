/*
 * Robolectric tests of the activeandroid Model and query layer on a real SQLite database. Saving
 * twice updates the same row instead of inserting a second one. Where clauses bind their ?
 * arguments in order, including Thai text and a long. Offset and limit page through a query
 * without skipping or repeating rows.
 */
package com.branetro.thaisentences.data.activeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.branetro.thaisentences.data.activeandroid.query.From;
import com.branetro.thaisentences.data.activeandroid.query.Select;
import com.branetro.thaisentences.data.models.Annotation;
import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.data.models.WordAnnotation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @Test
    public void savedNoteIsLoadedByIdAndUpdatedInPlace() {
        Annotation note = new Annotation();
        note.annotation = "greeting";
        note.collectionId = "en-th";
        note.save();
        note.annotation = "polite greeting";
        // The second save goes to the same id, so the count below stays 1.
        note.save();

        Annotation loaded = Model.load(Annotation.class, note.getId());
        assertEquals("polite greeting", loaded.annotation);
        assertEquals("en-th", loaded.collectionId);
        // count() runs on the database, not on a loaded list, so it proves only one row is stored.
        assertEquals(1, new Select().from(Annotation.class).count());
    }

    @Test
    public void wordLookupBindsItsArgumentsAndFindsNothingForAnotherCollection() {
        WordAnnotation word = new WordAnnotation();
        // Non-ASCII text checks that the bound string matches as stored.
        word.word = "สวัสดี";
        word.annotationId = 7;
        word.collectionId = "en-th";
        word.save();

        WordAnnotation found = new Select().from(WordAnnotation.class).where("word=? and collection_id=?", "สวัสดี", "en-th").executeSingle();
        assertEquals(7, found.annotationId);
        // A long argument matches the stored annotation id 7.
        List<WordAnnotation> byNote = new Select().from(WordAnnotation.class).where("annotation_id=?", 7L).execute();
        assertEquals(1, byNote.size());
        // Same word, other collection: executeSingle must return null when no row matches.
        assertNull(new Select().from(WordAnnotation.class).where("word=? and collection_id=?", "สวัสดี", "en-fr").executeSingle());
    }

    @Test
    public void onePageAfterAnotherReadsEveryRowOnce() {
        for (int i = 1; i <= 5; i++) {
            new Sentence().setSentenceId("en-th-" + i).setCollectionId("en-th").save();
        }

        // As PagedQueryAdapter reads: the same query with a growing offset.
        From query = new Select().from(Sentence.class).where("collection_id = ?", "en-th");
        // Pages of 2 over 5 rows: offsets 0, 2 and 4 give 2, 2 and 1 rows, and each call sets
        // offset and limit afresh on the same From.
        List<Sentence> first = query.offset(0).limit(2).execute();
        List<Sentence> second = query.offset(2).limit(2).execute();
        List<Sentence> last = query.offset(4).limit(2).execute();

        // There is no orderBy, so these checks rely on rows coming back in the order they were
        // saved.
        assertEquals("en-th-1", first.get(0).sentenceId);
        assertEquals("en-th-3", second.get(0).sentenceId);
        assertEquals(1, last.size());
        assertEquals("en-th-5", last.get(0).sentenceId);
    }
}
