package app.io.path

import bytes.ByteStringFactory
import okio.Buffer
import okio.ByteString
import okio.Path

internal val SLASH = ByteStringFactory.encode("/")

internal val BACKSLASH = ByteStringFactory.encode("\\")

internal val SLASHES = ByteStringFactory.encode("/\\")

internal val DOT = ByteStringFactory.encode(".")

internal val DOUBLE_DOT = ByteStringFactory.encode("..")

/**
 * Returns the root's byte length, or -1 for an empty or relative path. "/a" gives 1, "C:\x" gives
 * 3, and "\\server\share" gives 8, up to the next backslash.
 */
internal fun Path.rootLength(): Int {
  if (bytes.size == 0) return -1

  if (bytes[0] == '/'.code.toByte()) {
    // Absolute path with one leading root slash, like "/".
    return 1
  }

  if (bytes[0] == '\\'.code.toByte()) {
    // Leading backslash with two components, like "\\server\share".
    if (bytes.size > 2 && bytes[1] == '\\'.code.toByte()) {
      // The search starts after the two leading backslashes. Without a third one, the whole path
      // counts as root.
      val index = bytes.indexOf(BACKSLASH.toByteArray(), 2)
      if (index == -1) return bytes.size
      return index
    }

    // Absolute Windows path with one leading root slash, like "\".
    return 1
  }

  // Root with device letter, like "C:\".
  if (bytes.size > 2 &&
      bytes[1] == ':'.code.toByte() &&
      bytes[2] == '\\'.code.toByte()) {
    // Only an ASCII letter counts as a drive, so "1:\x" stays relative.
    val windowsLetter = bytes[0].toChar()
    if (windowsLetter in 'a'..'z' ||
        windowsLetter in 'A'..'Z') {
      return 3
    }
  }

  // Relative path.
  return -1
}

internal fun Path.resolve(child: Path, normalize: Boolean): Path {
  // If child is absolute then return it directly.
  if (child.rootLength() != -1 || child.root != null) return child

  // Resolve the separator to use.
  val separator = findSeparator(this) ?: findSeparator(child) ?:
  separatorForString(Path.DIRECTORY_SEPARATOR)

  // Implement resolve.
  val buffer = Buffer()
  buffer.write(bytes)
  // An empty base gets no separator, so resolving "b" onto "" yields "b", not "/b".
  if (buffer.size > 0L) buffer.write(separator)
  buffer.write(child.bytes)
  return buffer.buildPath(normalize)
}

internal fun findSeparator(path: Path): ByteString? {
  if (path.bytes.indexOf(SLASH) != -1) return SLASH
  if (path.bytes.indexOf(BACKSLASH) != -1) return BACKSLASH
  return null
}

/**
 * Consumes this buffer. "." and empty segments are always dropped. With normalize, ".." also
 * removes the previous segment, so "a/./b/../c" becomes "a/c".
 */
internal fun Buffer.buildPath(normalize: Boolean): Path {
  val buffer = Buffer()

  // Get the file system root. If there is no root, the path is relative.
  var root: ByteString? = null
  var slashCount = 0
  // Every leading separator is consumed and only the first fixes the root, so "//a" becomes "/a".
  // Only backslashes form a UNC prefix.
  while (
    rangeEquals(0L,
      SLASH) ||
    rangeEquals(0L,
      BACKSLASH)) {
    val requestedSlash = readByte()
    if (root == null) root = separatorForByte(requestedSlash)
    slashCount++
  }

  // Two or more leading backslashes form a Windows UNC path.
  val windowsUncPath = slashCount >= 2 && root == BACKSLASH
  when {
    windowsUncPath -> {
      buffer.write(root!!)
      buffer.write(root)
    }

    slashCount > 0 -> {
      buffer.write(root!!)
    }

    else -> {
      // No leading slash: take the separator from the first one in the path.
      val currentSlashCount = indexOfElement(SLASHES)
      if (root == null) {
        root = if (currentSlashCount == -1L) {
          separatorForString(Path.DIRECTORY_SEPARATOR)
        } else {
          separatorForByte(this[currentSlashCount])
        }
      }

      // Keep a leading Windows drive letter as it is.
      if (root == BACKSLASH && size >= 2 && this[1] == ':'.code.toByte()) {
        val b = this[0].toChar()
        if (b in 'a'..'z' || b in 'A'..'Z') {
          if (currentSlashCount == 2L) {
            // These bytes move out of this buffer, so segment splitting starts after the drive.
            buffer.write(this, 3) // Keep "C:\".
          } else {
            buffer.write(this, 2) // Leave "C:" alone.
          }
        }
      }
    }
  }

  // Split into segments. Canonicalize separator.
  val hasLeadingSlash = buffer.size > 0
  // A kept drive prefix also counts as a leading slash, so a ".." right after it is dropped.
  val segments = mutableListOf<ByteString>()
  while (!exhausted()) {
    val index = indexOfElement(SLASHES)
    val nextSegment = if (index == -1L) {
      readByteString(size)
    } else {
      readByteString(index).also {
        readByte() // Discard the slash.
      }
    }
    when (nextSegment) {
      DOUBLE_DOT -> {
        when {
          hasLeadingSlash && segments.isEmpty() -> {
            // ".." Segment at the root of an absolute path. This is ignored.
          }

          !normalize || (
              !hasLeadingSlash && (
                  segments.isEmpty() || segments.last() == DOUBLE_DOT
                )
              ) -> {
            // ".." is kept when not normalizing or when it leads a relative path.
            segments += nextSegment
          }

          !windowsUncPath || segments.size != 1 -> {
            segments.removeAt(segments.size - 1)
          }

          else -> {
            // The server name of a UNC path is never removed.
          }
        }
      }

      DOT,
      ByteString.EMPTY -> {
      }

      else -> {
        segments += nextSegment
      }
    }
  }

  for (i in segments.indices) {
    // Segments are rejoined with the root separator, so "a\b/c" becomes "a\b\c".
    if (i > 0) buffer.write(root)
    buffer.write(segments[i])
  }

  // An empty path is written as ".".
  if (buffer.size == 0L) buffer.write(DOT)

  return Path(buffer.readByteString(buffer.size))
}

/**
 * Any byte other than '/' or '\' throws.
 */
internal fun separatorForByte(char: Byte) = when (char) {
  '/'.code.toByte() -> SLASH
  '\\'.code.toByte() -> BACKSLASH
  else -> throw IllegalArgumentException("not a directory separator: $char")
}

internal fun separatorForString(string: String) = when (string) {
  "/" -> SLASH
  "\\" -> BACKSLASH
  else -> throw IllegalArgumentException("not a directory separator: $string")
}
