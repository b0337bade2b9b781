/*
 * Game metadata variant holding only an id, compared by value.
 */
package app.puzzle3

data class Evbevan(val id: String) : GameMetadata()
