package app.net.encoding

import app.text2.HexCodec
import okio.Buffer

/**
 * Uppercase digits, so escapes come out as %2F rather than %2f.
 */
private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

/**
 * Encodes the given string using URL-encoding:
 * * Characters in [encodeSet], control characters and, unless [unicodeAllowed] is true, non-ASCII
 *   characters are percent-escaped.
 * * `%` is kept when [alreadyEncoded] is true and, if [strict] is true, it starts a valid escape.
 * * If [plusIsSpace] is true, `+` is escaped as `%2B`.
 */
internal fun String.encode(
  pos: Int = 0,
  limit: Int = length,
  encodeSet: String,
  alreadyEncoded: Boolean = false,
  strict: Boolean = false,
  plusIsSpace: Boolean = false,
  unicodeAllowed: Boolean = false,
): String {
  // Unlike encodeWith, this wrapper defaults plusIsSpace to false.
  return encodeWith(
    pos = pos,
    limit = limit,
    encodeSet = encodeSet,
    alreadyEncoded = alreadyEncoded,
    strict = strict,
    plusIsSpace = plusIsSpace,
    unicodeAllowed = unicodeAllowed,
  )
}

/**
 * Canonical implementation for URL encoding.
 */
internal fun String.encodeWith(
  pos: Int = 0,
  limit: Int = length,
  encodeSet: String,
  alreadyEncoded: Boolean = false,
  strict: Boolean = false,
  plusIsSpace: Boolean,
  unicodeAllowed: Boolean = false,
): String {
  var codePoint: Int
  var i = pos
  // Fast path: scan without allocating. If nothing needs escaping, the substring is returned.
  while (i < limit) {
    // A surrogate pair is read as one code point, and i advances by charCount (2).
    codePoint = this.codePointAt(i)
    if (codePoint >= 0x20 &&
      codePoint != 0x7f &&
      (codePoint < 0x80 || unicodeAllowed) &&
      !encodeSet.contains(codePoint.toChar()) &&
      (codePoint != '%'.code || alreadyEncoded && (!strict || isPercentEncodedAt(i, limit))) &&
      (codePoint != '+'.code || !plusIsSpace)
    ) {
      // This character doesn't need encoding. Skip to the next character.
      i += Character.charCount(codePoint)
    } else {
      // This character needs encoding. Encode it and the rest of the string into a buffer.
      val out = Buffer()
      // Copies the unchanged prefix [pos, i) as-is.
      out.writeUtf8(this, pos, i)
      // Allocated once and reused for every escaped character.
      var encodedBytes: Buffer? = null
      while (i < limit) {
        codePoint = this.codePointAt(i)
        // Already-encoded input drops tab, LF, FF and CR. The space check compares by identity, so
        // only the same form-set constant turns ' ' into '+', not an equal string built at
        // runtime.
        if (alreadyEncoded &&
          (codePoint == '\t'.code || codePoint == '\n'.code || codePoint == '\u000c'.code || codePoint == '\r'.code)
        ) {
          // Skip this whitespace character.
        } else if (codePoint == ' '.code && encodeSet === " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~") {
          // Encode ' ' as '+' for the form encode set.
          out.writeUtf8("+")
        } else if (codePoint == '+'.code && plusIsSpace) {
          // Encode '+' as '%2B', or keep it when the input is already encoded.
          out.writeUtf8(if (alreadyEncoded) "+" else "%2B")
        } else if (codePoint < 0x20 ||
          codePoint == 0x7f ||
          codePoint >= 0x80 && !unicodeAllowed ||
          encodeSet.contains(codePoint.toChar()) ||
          codePoint == '%'.code &&
          (!alreadyEncoded || strict && !isPercentEncodedAt(i, limit))
        ) {
          // Percent encode this character.
          if (encodedBytes == null) {
            encodedBytes = Buffer()
          }

          // Each UTF-8 byte becomes one %XX escape. For example, U+00E9 becomes %C3%A9.
          encodedBytes.writeUtf8CodePoint(codePoint)

          while (!encodedBytes.exhausted()) {
            // readByte is signed. Byte 0xC3 reads as -61, so it is masked with 0xff below.
            val b = encodedBytes.readByte().toInt()
            out.writeByte('%'.code)
            // This evaluates left to right as ((b and 0xff) shr 4) and 0xf. For -61 that is 195
            // shr 4 = 12, which gives 'C'.
            out.writeByte(HEX_DIGITS[b and 0xff shr 4 and 0xf].code)
            out.writeByte(HEX_DIGITS[b and 0xf].code)
          }
        } else {
          // This character doesn't need encoding.
          out.writeUtf8CodePoint(codePoint)
        }

        i += Character.charCount(codePoint)
      }

      return out.readUtf8()
    }
  }

  // This string is already URL-encoded.
  return substring(pos, limit)
}

/**
 * The '%' and both hex digits must lie before limit. For "%2F" with limit 3, 0 + 2 < 3 holds.
 */
internal fun String.isPercentEncodedAt(
  pos: Int,
  limit: Int
): Boolean = pos + 2 < limit &&
  this[pos] == '%' &&
  HexCodec.digitValue(this[pos + 1]) != -1 &&
  HexCodec.digitValue(this[pos + 2]) != -1

internal fun String.decode(
  pos: Int = 0,
  limit: Int = length,
  plusIsSpace: Boolean = false
): String {
  var i = pos
  while (i < limit) {
    val c = this[i]

    // Without plusIsSpace, '+' is copied unchanged.
    if (c != '%' && (c != '+' || !plusIsSpace)) {
      i++
      continue
    }

    // Slow path: the character at i requires decoding!
    val out = Buffer()

    // Write out the characters that needed no decoding.
    out.writeUtf8(this, pos, i)

    // Decode the rest of the string.
    while (i < limit) {
      val codePoint = this.codePointAt(i)
      // A bad or truncated escape, such as "%G1" or a trailing "%2", is copied as-is.
      if (codePoint == '%'.code && i + 2 < limit) {
        val d1 = HexCodec.digitValue(this[i + 1])
        val d2 = HexCodec.digitValue(this[i + 2])
        if (d1 != -1 && d2 != -1) {
          // "%C3" gives 12 * 16 + 3 = 195. Bytes accumulate, so a multi-byte sequence decodes to
          // one character.
          out.writeByte((d1 shl 4) + d2)
          // Skips the two hex digits, then the '%' itself.
          i += 2
          i += Character.charCount(codePoint)
          continue
        }
      } else if (codePoint == '+'.code && plusIsSpace) {
        out.writeByte(' '.code)
        i++
        continue
      }

      out.writeUtf8CodePoint(codePoint)
      i += Character.charCount(codePoint)
    }

    // The collected bytes are decoded as UTF-8 only here, after all escapes have been joined.
    return out.readUtf8()
  }

  // Fast path: nothing to decode.
  return substring(pos, limit)
}
