/*
 * Holds app-wide constants, chiefly per-font tables in which one index selects the same font
 * everywhere: typefaces, fontNames, fontSizes and fontSizeOffsets each have 25 entries in matching
 * order. The typefaces are loaded in the static initializer through Cache.getContext(), so the
 * first touch of any field in this class loads all 25 fonts and must come after that context
 * exists. The other fields are fixed tables and numbers for pronouns, sentence ids and timing.
 */
package com.branetro.thaisentences;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.branetro.thaisentences.data.activeandroid.Cache;

public final class Fonts {
    /**
     * Loaded eagerly in one pass; if any font fails to load, the exception happens during class
     * initialization and leaves the whole class unusable.
     */
    public static Typeface[] typefaces = new Typeface[]{
            ResourcesCompat.getFont(Cache.getContext(), R.font.roboto),
            ResourcesCompat.getFont(Cache.getContext(), R.font.sarabun_new),
            ResourcesCompat.getFont(Cache.getContext(), R.font.sarabun_new_bold),
            ResourcesCompat.getFont(Cache.getContext(), R.font.taviraj),
            ResourcesCompat.getFont(Cache.getContext(), R.font.trirong),
            ResourcesCompat.getFont(Cache.getContext(), R.font.itim),
            ResourcesCompat.getFont(Cache.getContext(), R.font.maitree),
            ResourcesCompat.getFont(Cache.getContext(), R.font.ft_meuang),
            ResourcesCompat.getFont(Cache.getContext(), R.font.ft_meuang_bold),
            ResourcesCompat.getFont(Cache.getContext(), R.font.kanit),
            ResourcesCompat.getFont(Cache.getContext(), R.font.pattaya),
            ResourcesCompat.getFont(Cache.getContext(), R.font.mitr),
            ResourcesCompat.getFont(Cache.getContext(), R.font.th_niramit),
            ResourcesCompat.getFont(Cache.getContext(), R.font.sans_neue),
            ResourcesCompat.getFont(Cache.getContext(), R.font.layiji_sarangheyo),
            ResourcesCompat.getFont(Cache.getContext(), R.font.layiji_jarake_fad_hang),
            ResourcesCompat.getFont(Cache.getContext(), R.font.wr_tish_smile),
            ResourcesCompat.getFont(Cache.getContext(), R.font.circular),
            ResourcesCompat.getFont(Cache.getContext(), R.font.circular_bold),
            ResourcesCompat.getFont(Cache.getContext(), R.font.supermarket),
            ResourcesCompat.getFont(Cache.getContext(), R.font.kodchasan),
            ResourcesCompat.getFont(Cache.getContext(), R.font.krub),
            ResourcesCompat.getFont(Cache.getContext(), R.font.boonjot),
            ResourcesCompat.getFont(Cache.getContext(), R.font.osaka),
            ResourcesCompat.getFont(Cache.getContext(), R.font.tst_transfer_square)
    };

    /**
     * Display names in the same order as typefaces, e.g. index 7 is the ft_meuang font shown as FT
     * Meuang.
     */
    public static String[] fontNames = new String[]{
            "Roboto",
            "Sarabun New",
            "Sarabun New Bold",
            "Taviraj",
            "Trirong",
            "Itim",
            "Maitree",
            "FT Meuang",
            "FT Meuang Bold",
            "Kanit",
            "Pattaya",
            "Mitr",
            "TH Niramit AS",
            "Sans Neue",
            "Layiji Sarangheyo",
            "Layiji Jarake Fad Hang",
            "WR Tish Smile",
            "Circular",
            "Circular Bold",
            "Supermarket",
            "TH Kodchasan",
            "Th Krub",
            "BoonJot",
            "Osaka",
            "TST Transfer Square",
    };

    public static String sampleText = "ผมรักประเทศไทย";

    /**
     * Where the feedback form sends its mail.
     */
    public static final String SUPPORT_EMAIL = "support@thaisentences.example";

    /**
     * Index 7 selects FT Meuang in every per-font table, with size 32 and offset 5.
     */
    public static int defaultFontIndex = 7;
    /**
     * Fonts at this index or later need premium; the default font is among the free ones.
     */
    public static final int FREE_FONT_COUNT = 8;
    /**
     * Equals 86,400,000; the L suffixes make it a long, so any product with it is computed in long
     * arithmetic.
     */
    public static final long MILLIS_PER_DAY = 24L * 60L * 60L * 1000L;
    /**
     * One size per font index, in the same order as typefaces; e.g. Roboto at 0 gets 22 and
     * Sarabun New at 1 gets 32.
     */
    public static int[] fontSizes = new int[]{22, 32, 32, 22, 22, 27, 22, 32, 32, 22, 22, 23, 30, 29, 25, 22, 26, 30, 30, 26, 27, 30, 26, 27, 27};
    /**
     * Per-font offsets in the same order: 0 for the first two fonts, 5 for all the rest.
     */
    public static int[] fontSizeOffsets = new int[]{0, 0, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};


    /**
     * Indices 3 and 6 of fontSizeNames are small and x-large.
     */
    public static int fontSizeIndexMin = 3, fontSizeIndexMax = 6, fontSizeStep = 1;
    public static int fontSizeBaseOffset = -5;

    // Values: xxx-small xx-small x-small small medium large x-large xx-large xxx-large
    public static final String[] fontSizeNames = new String[]{
            "xxx-small",
            "xx-small",
            "x-small",
            "small",
            "medium",
            "large",
            "x-large",
            "xx-large",
            "xxx-large",
    };

    public static final String[] emptyStrings = {""};

    /**
     * The male and female arrays line up by position, three entries each.
     */
    public static final String[] malePronouns = {"ผม", "ครับ", "ครับ"};
    public static final String[] femalePronouns = {"ฉัน", "คะ", "ค่ะ"};
    public static final String[] femalePronounsRoman = {"\bcha\u030cn\b", "\bka\u0301\b", "\bka\u0302\b"};
    public static final String[] malePronounsRoman = {"po\u030cm", "test", "test"};


    public static final String[] sentenceIds = new String[]{
            "en-th-689",
            "en-th-708",
            "en-th-924",
            "en-th-1179",
            "en-th-1432",
            "en-th-1473",
            "en-th-1572",
            "en-th-1810",
            "en-th-2631",
            "en-th-2847",
            "en-th-2848",
            "en-th-3014",
            "en-th-3032",
            "en-th-3060",
            "en-th-3061",
            "en-th-3664",
            "en-th-4154",
            "en-th-4265",
            "en-th-4582"
    };

    public static long timeoutMillis = 99000000;
}
