/*
 * Game metadata variant holding only an id, compared by value.
 */
package app.puzzle3

data class Differences(val id: String) : GameMetadata()
