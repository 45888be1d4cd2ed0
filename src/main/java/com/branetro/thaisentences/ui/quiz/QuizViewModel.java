/*
 * Holds the state of one quiz round and exposes it to data binding. The constructor tokenises the
 * sentence's Thai and romanised text, pairs them by index into a shuffled choice list and fills
 * the first option rows. Each correct checkWord advances found, refills the rows and notifies
 * observers, while a wrong pick only raises mistakes. isComplete, isBelowThreshold and the text
 * getters read found, mistakes, revealed and typedCorrect. None of these is ever reset, so a new
 * round needs a new instance.
 */
package com.branetro.thaisentences.ui.quiz;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import androidx.databinding.BaseObservable;

import com.branetro.thaisentences.Fonts;
import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.utils.CustomTypefaceSpan;
import com.branetro.thaisentences.utils.Tokenizer;
import com.branetro.thaisentences.utils.WordChunk;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * One round of the quiz for a sentence. The Thai words have to be found in their order, either
 * among option rows, where the other rows hold words of other sentences of the collection, or
 * among the sentence's own words shuffled. Every wrong pick is a mistake; the round is passed when
 * the share of words found without a mistake reaches the "min correct words" setting.
 */
public class QuizViewModel extends BaseObservable {

    /**
     * The Thai words of the option rows and their romanisation, in the same order.
     */
    public String[] options;
    /**
     * Both arrays are replaced as a whole on every fillOptions call and always have the same
     * length, so index i of one matches index i of the other.
     */
    public String[] optionDetails;

    private final Sentence sentence;
    private final List<Sentence> sentences;
    private final int optionCount;
    private final int fontIndex;
    private final int textSizeOffset;
    private final String[] words;
    private final String[] romanWords;
    /**
     * Built and shuffled once in the constructor, so its order stays fixed for the round.
     */
    private final List<Map.Entry<String, String>> shuffledChoices = new ArrayList<>();
    private final Random random = new Random();

    private int found;
    private int mistakes;
    /**
     * Null until the typing challenge reports a typed sentence.
     */
    private Boolean typedCorrect;
    private boolean revealed;

    /**
     * @param optionCount    the number of option rows
     * @param sentences      the sentences whose words fill the other option rows
     * @param context        not kept: isBelowThreshold reads the setting when it is asked
     * @param fontIndex      the Thai font index into Fonts.typefaces and Fonts.fontSizes
     * @param textSizeOffset added to the font's size for the Thai answer
     */
    public QuizViewModel(Sentence sentence, int optionCount, List<Sentence> sentences, Context context,
                         int fontIndex, int textSizeOffset) {
        this.sentence = sentence;
        this.optionCount = optionCount;
        this.sentences = sentences;
        this.fontIndex = fontIndex;
        this.textSizeOffset = textSizeOffset;
        words = splitWords(sentence.getThai());
        romanWords = splitWords(sentence.getRomanization());
        for (int i = 0; i < words.length; i++) {
            // Romanisation is paired by position. When it has fewer chunks than the Thai text, the
            // extra Thai words get an empty romanisation.
            shuffledChoices.add(new AbstractMap.SimpleEntry<>(words[i], romanOf(romanWords, i)));
        }
        Collections.shuffle(shuffledChoices, random);
        // Runs last, after words and romanWords are set, because it reads both.
        fillOptions();
    }

    private static String[] splitWords(String text) {
        List<WordChunk> chunks = Tokenizer.splitIntoChunks(text);
        String[] words = new String[chunks.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = chunks.get(i).word;
        }
        return words;
    }

    private static String romanOf(String[] romanWords, int index) {
        return index < romanWords.length ? romanWords[index] : "";
    }

    /**
     * Puts the next word and words of random sentences that differ from it and from each other
     * into the option rows, in random order. Fewer rows are filled when the sentences hold too few
     * other words.
     */
    private void fillOptions() {
        List<String> thai = new ArrayList<>();
        List<String> roman = new ArrayList<>();
        // Once every word is found, only words of other sentences are offered.
        if (found < words.length) {
            thai.add(words[found]);
            roman.add(romanOf(romanWords, found));
        }
        // Caps the search at optionCount * 20 attempts, for example 80 for 4 rows. Rejecting words
        // already listed also keeps the correct word from appearing twice.
        for (int attempt = 0; attempt < optionCount * 20 && thai.size() < optionCount && !sentences.isEmpty(); attempt++) {
            Sentence other = sentences.get(random.nextInt(sentences.size()));
            String[] otherWords = splitWords(other.getThai());
            int index = random.nextInt(otherWords.length);
            if (!otherWords[index].isEmpty() && !thai.contains(otherWords[index])) {
                thai.add(otherWords[index]);
                // The other sentence's romanisation is split again and taken at the same index, so
                // it is empty when that split is shorter.
                roman.add(romanOf(splitWords(other.getRomanization()), index));
            }
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < thai.size(); i++) {
            order.add(i);
        }
        // The indexes are shuffled instead of the lists, so each Thai word and its romanisation
        // move together.
        Collections.shuffle(order, random);
        options = new String[thai.size()];
        optionDetails = new String[thai.size()];
        for (int i = 0; i < order.size(); i++) {
            options[i] = thai.get(order.get(i));
            optionDetails[i] = roman.get(order.get(i));
        }
    }

    public Sentence getSentence() {
        return sentence;
    }

    public String getCollectionName() {
        return sentence.collectionId;
    }

    /**
     * True when the word is the next word of the sentence; it then counts as found. Any other word
     * is a mistake.
     */
    public boolean checkWord(String thai) {
        // After the last word is found, no word matches, so every further call counts as a
        // mistake.
        if (found < words.length && words[found].equals(thai)) {
            found++;
            // New option rows are drawn for the next word before observers are told to rebind.
            fillOptions();
            notifyChange();
            return true;
        }
        // A wrong pick changes none of the displayed texts, so no change is notified.
        mistakes++;
        return false;
    }

    /**
     * True when all words are found; once a sentence is typed, when the typed sentence is right.
     */
    public boolean isComplete() {
        // A typed result overrides the word count, and it counts even when it is false after all
        // words were found.
        return typedCorrect != null ? typedCorrect : found == words.length;
    }

    public void setTypedCorrect(boolean typedCorrect) {
        this.typedCorrect = typedCorrect;
    }

    /**
     * Shows the whole sentence in the answer; the round then counts as not passed.
     */
    public void revealAnswer() {
        revealed = true;
        notifyChange();
    }

    /**
     * True when the answer was not revealed and the mistakes stay within the share of words that
     * the "min correct words" setting (a percentage) allows.
     */
    public boolean isBelowThreshold(Context context) {
        // Clamped at zero, so more mistakes than words cannot give a negative count.
        int correct = Math.max(0, words.length - mistakes);
        // Integer cross-multiplication avoids division. For example, 8 words with 2 mistakes give
        // 600, which passes a setting of 70 (560) but not 80 (640). A sentence with no words
        // passes unless revealed.
        return !revealed && correct * 100 >= Prefs.getMinCorrectWords(context) * words.length;
    }

    /**
     * The sentence's words (Thai to romanisation) in random order.
     */
    public List<Map.Entry<String, String>> getShuffledChoices() {
        return shuffledChoices;
    }

    public int getChoiceCount() {
        return shuffledChoices.size();
    }

    public SpannableStringBuilder getQuestionText() {
        return new SpannableStringBuilder(sentence.getEnglish());
    }

    /**
     * The words found so far in the Thai font and a gap for each word still to find; the whole
     * sentence once it is revealed.
     */
    public SpannableStringBuilder getAnswerText() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < words.length; i++) {
            if (i > 0) {
                text.append(' ');
            }
            // With 3 words and found at 1, the text reads the first word followed by "___ ___".
            text.append(i < found || revealed ? words[i] : "___");
        }
        text.setSpan(new CustomTypefaceSpan("", Fonts.typefaces[fontIndex]), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The size is in dip: the font's base size plus the offset. fontIndex must be valid for
        // both Fonts arrays.
        text.setSpan(new AbsoluteSizeSpan(Fonts.fontSizes[fontIndex] + textSizeOffset, true), 0,
                text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public String getCounterText() {
        // Shows the found count over the total words, for example "2/5".
        return found + "/" + words.length;
    }
}
