/*
 * There is one size only; NativeAdHelper's when over it needs a branch for every constant added
 * here.
 */
package app.ads

/** How much room a native ad takes in its frame. */
enum class AdLayoutSize {
    Small
}
