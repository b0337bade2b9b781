package viewpager

import binding.TextOptionAdapter

/**
 * The word finder's words, one page each (its pager): a found word is struck through. A tap on a
 * word is told to the callback the fragment sets (WordfinderFragmentActions kind 0) (used by the
 * word finder fragment, which makes it without arguments and pages through it, and by
 * WordfinderActions, which reads it as a [TextOptionAdapter]).
 */
class PagerTextOptionAdapter : TextOptionAdapter({})
