/*
 * Turns bytes into escaped printable text and reads progress and play intent from player states.
 * escapeBytes walks the bytes once and emits one of four forms for each byte: a named escape, a
 * backslash before a quote or backslash, the byte itself when printable, or otherwise a
 * three-digit octal escape.
 */
package app.util3

import androidx.datastore.preferences.protobuf.g_2
import app.database3.EmptyStateUtils
import app.database3.PlaybackProgress
import amalia.player.state.BufferingState
import app.player.state.EndedState
import amalia.player.state.ErrorState
import app.player.state.IdleState
import amalia.player.state.PausedState
import amalia.player.state.PlaybackState
import amalia.player.state.PlayingState
import amalia.player.state.ProgressState
import amalia.player.state.SeekingState

fun escapeBytes(input: g_2): String {
  val builder = StringBuilder(input.size())
  for (i in 0 until input.size()) {
    val b = input.d(i)
    when (b.toInt()) {
      // Java does not recognize \a or \v, apparently.
      '\u0007'.code -> builder.append("\\a")
      '\b'.code -> builder.append("\\b")
      '\t'.code -> builder.append("\\t")
      '\n'.code -> builder.append("\\n")
      '\u000b'.code -> builder.append("\\v")
      '\u000c'.code -> builder.append("\\f")
      '\r'.code -> builder.append("\\r")
      '\''.code, '\"'.code, '\\'.code -> {
        builder.append('\\').append(b.toInt().toChar())
      }
      else -> {
        // Only printable ACSII characters between 0x20 and 0x7E are
        // guaranteed to work.
        if (b >= 0x20 && b <= 0x7E) {
          builder.append(b.toInt().toChar())
        } else {
          builder.append('\\')
          // Each octal digit takes one bit group, bits 6-7, then 3-5, then 0-2, so only the low
          // eight bits count; byte 14 becomes \016.
          builder.append(((b.toInt() ushr 6 and 3) + '0'.code).toChar())
          builder.append(((b.toInt() ushr 3 and 7) + '0'.code).toChar())
          builder.append(((b.toInt() and 7) + '0'.code).toChar())
        }
      }
    }
  }
  return builder.toString()
}

fun PlaybackState.
extractInfo(
) : PlaybackProgress?{
  return if(this is  ProgressState){
    progress
  }else{
    null
  }
}


/**
 * States that carry no progress yield EmptyStateUtils.Empty instead of null.
 */
fun PlaybackState.extractInfoOrEmpty(): PlaybackProgress = extractInfo() ?: EmptyStateUtils.Empty

/**
 * True for PlayingState, and for BufferingState or SeekingState only while playWhenReady is set.
 */
fun PlaybackState.complete() = when(this){
  is BufferingState -> playWhenReady
  is PlayingState -> true
  is SeekingState -> playWhenReady
  is IdleState, is PausedState, is EndedState, is ErrorState -> false
}
