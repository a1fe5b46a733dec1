package app.text.match

import java.util.regex.Matcher

/**
 * The match that [matcher] has just found in [input], as a Kotlin [MatchResult]. The matcher must
 * not be moved on while this result is in use; [next] searches with a fresh one.
 */
class RegexMatch(private val matcher: Matcher, private val input: CharSequence) : MatchResult {

    override val range: IntRange
        get() = matcher.start() until matcher.end()

    override val value: String
        get() = matcher.group()

    /** Group 0 (the whole match) first; a group that took part in no match reads "". */
    override val groupValues: List<String> = object : AbstractList<String>() {
        override val size: Int
            get() = matcher.groupCount() + 1

        override fun get(index: Int): String = matcher.group(index) ?: ""
    }

    /** Group 0 (the whole match) first; a group that took part in no match is null. */
    override val groups: MatchGroupCollection = object : AbstractCollection<MatchGroup?>(), MatchGroupCollection {
        override val size: Int
            get() = matcher.groupCount() + 1

        override fun iterator(): Iterator<MatchGroup?> = (0 until size).asSequence().map { this[it] }.iterator()

        override fun get(index: Int): MatchGroup? {
            val start = matcher.start(index)
            return if (start >= 0) MatchGroup(matcher.group(index), start until matcher.end(index)) else null
        }
    }

    /**
     * The next match after this one, or null. After an empty match the search starts one
     * character later, so it always moves on.
     */
    override fun next(): MatchResult? {
        val nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        if (nextIndex > input.length) return null
        val nextMatcher = matcher.pattern().matcher(input)
        return if (nextMatcher.find(nextIndex)) RegexMatch(nextMatcher, input) else null
    }
}
