/*
 * Immutable pair of a string value and an integer range, compared by content.
 */
package app.text

data class MatchGroup(
    val value: String,
    val range: IntRange
)
