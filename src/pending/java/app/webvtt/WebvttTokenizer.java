/*
 * Splits a byte buffer into tokens. skipWhitespaceAndComments moves past whitespace and block
 * comments. readToken collects a run of letters, digits, '#', '-', '.' and '_'. readNextToken
 * joins the two steps and returns null at end of input, the token, or a single other byte as a
 * one-character string. All three read the buffer's data between its position and limit, and
 * advance it only through skipBytes.
 */
package app.webvtt;

import app.util.AuthFailure;

import java.util.regex.Pattern;

public final class WebvttTokenizer {

  public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
  public static final Pattern FONT_SIZE_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

  public final AuthFailure parsableBuffer;
  public final StringBuilder tokenBuilder;

  public WebvttTokenizer() {
    parsableBuffer = new AuthFailure();
    tokenBuilder = new StringBuilder();
  }

  /** Reads bytes from {@code data} until the first non-token character is reached. */
  public static String readToken(AuthFailure parsableBuffer, StringBuilder builder) {
    // The builder is cleared first, so one builder can be reused across calls.
    builder.setLength(0);
    int position = parsableBuffer.position;
    int limit = parsableBuffer.limit;
    boolean tokenFinished = false;
    while (position < limit && !tokenFinished) {
      char character = (char) parsableBuffer.data[position];
      if (('A' <= character && character <= 'Z') || ('a' <= character && character <= 'z')
          || ('0' <= character && character <= '9') || character == '#' || character == '-'
          || character == '.' || character == '_') {
        position++;
        builder.append(character);
      } else {
        tokenFinished = true;
      }
    }
    // The buffer moves forward by exactly the token length. If the first byte is not a token
    // character, it returns "" and the buffer does not move.
    parsableBuffer.skipBytes(position - parsableBuffer.position);
    return builder.toString();
  }

  public static String readNextToken(AuthFailure parsableBuffer, StringBuilder builder) {
    skipWhitespaceAndComments(parsableBuffer);
    // Null means only whitespace or comments were left.
    if (parsableBuffer.bytesLeft() == 0) {
      return null;
    }

    String token = readToken(parsableBuffer, builder);
    // An empty token means the next byte is a delimiter, so that byte is consumed and returned
    // alone and the caller still advances. For example, with "  {a" the spaces are skipped,
    // readToken returns "", and "{" is returned.
    return "".equals(token)
        ? "" + (char) parsableBuffer.readUnsignedByte()
        : token;
  }

  public static void skipWhitespaceAndComments(AuthFailure parsableBuffer) {
    boolean skipping = true;
    while (parsableBuffer.bytesLeft() > 0 && skipping) {
      int nextIndex = parsableBuffer.position;
      char first = (char) parsableBuffer.data[nextIndex];
      if (first == '\t' || first == '\n' || first == '\f' || first == '\r' || first == ' ') {
          // Common case of whitespace.
        parsableBuffer.skipBytes(1);
      } else if (nextIndex + 2 <= parsableBuffer.limit
          && parsableBuffer.data[nextIndex++] == '/'
          && parsableBuffer.data[nextIndex] == '*') {
        // Skip the block comment through its closing "*/", or to the end if it is unterminated.
        int limit = parsableBuffer.limit;
        int nextIndex1 = nextIndex + 1;
        boolean searching = true;
        while (nextIndex1 < limit && searching) {
          char c = (char) parsableBuffer.data[nextIndex1];
          if (c == '*' && nextIndex1 + 1 < limit && parsableBuffer.data[nextIndex1 + 1] == '/') {
            searching = false;
            nextIndex1 += 2;
            limit = nextIndex1;
          } else {
            nextIndex1++;
          }
        }
        parsableBuffer.skipBytes(limit - parsableBuffer.position);
      } else {
        skipping = false;
      }
    }
  }
}
