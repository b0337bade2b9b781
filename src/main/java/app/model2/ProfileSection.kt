package app.model2

import app.ui.ReaderScreen

/**
 * Abstract screen that adds four accessors every concrete profile section must supply. (The first
 * commit's form was Java with four abstract getters; its sections, ComicRecommendation and
 * EditionRecommendation, are Kotlin classes that override them as properties, which a Java class's
 * getters can't take: it stands as Kotlin, with the same four; the Java form stays in src/pending/java.)
 */
abstract class ProfileSection : ReaderScreen() {
    abstract val config: Image2

    abstract val title: String

    abstract val subtitle: String

    abstract val content: RecommendationType
}
