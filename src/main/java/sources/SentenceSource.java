/*
 * The only constant is TATOEBA, so a collection's source can take no other value.
 */
package sources;

/**
 * Where a collection's sentences come from.
 */
public enum SentenceSource {
    TATOEBA
}
