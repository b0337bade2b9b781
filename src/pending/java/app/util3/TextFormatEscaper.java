/*
 * Turns a byte string into printable text with backslash escapes. Quote, apostrophe and backslash
 * bytes get a leading backslash, and seven control bytes get letter escapes. Other bytes from 32
 * to 126 pass through as characters, and every remaining byte becomes a backslash followed by
 * three octal digits.
 */
package app.util3;

import com.google.crypto.tink.shaded.protobuf.ByteString;

public abstract class TextFormatEscaper {
    public static String escapeBytes(ByteString inputBytes) {
        StringBuilder builder = new StringBuilder(inputBytes.size());
        for (int i = 0; i < inputBytes.size(); i++) {
            byte b = inputBytes.d(i);
            switch (b) {
                case 34:
                    builder.append("\\\"");
                    break;
                case 39:
                    builder.append("\\'");
                    break;
                case 92:
                    builder.append("\\\\");
                    break;
                case 7:
                    builder.append("\\a");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case 9:
                    builder.append("\\t");
                    break;
                case 10:
                    builder.append("\\n");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case 12:
                    builder.append("\\f");
                    break;
                case 13:
                    builder.append("\\r");
                    break;
                default:
                    if (b >= 32 && b <= 126) {
                        builder.append((char) b);
                    } else {
                        // Three-digit octal escape
                        builder.append("\\");
                        // Because b is a signed byte, b >>> 6 sees the sign-extended int, so & 3
                        // keeps only the byte's top two bits. Byte -128 gives the digits 2, 0, 0,
                        // written as \200; byte -1 gives \377; byte 0 gives \000.
                        builder.append((char) (((b >>> 6) & 3) + 48));
                        builder.append((char) (((b >>> 3) & 7) + 48));
                        builder.append((char) ((b & 7) + 48));
                    }
                    break;
            }
        }
        return builder.toString();
    }
}
