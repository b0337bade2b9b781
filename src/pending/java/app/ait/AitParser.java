/*
 * Decodes a ByteBuffer into a SectionTable, with the branch chosen by the type given at
 * construction. Type 0 walks an application table bit by bit: a header, a skipped common
 * descriptor block, then one loop per application. Each application's descriptors are scanned for
 * a URL base and a URL extension, and only applications with both become AitEntry objects. Every
 * other type reads the whole buffer as one TextSection.
 */
package app.ait;

import app.events.TextSection;

import app.media.Section;
import app.media.SectionTable;

import app.metadata.ParseContext;

import app.util.BitReader;
import app.util.BufferReader;

import app.util3.TableParserBase;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Section parser. Type 0 parses AIT tables (table ID 0x74) into application entries
 * built from URL base and URL extension descriptors; any other type reads a single
 * section made of two null-terminated strings, two numbers and the remaining bytes.
 */
public final class AitParser extends TableParserBase {
    public final int type;

    public AitParser(int type) {
        this.type = type;
    }

    @Override
    public final SectionTable decode(ParseContext context, ByteBuffer data) {
        switch (type) {
            case 0:
                {
                    // Consumes the first byte of the buffer; the readers below are built from the
                    // backing array and the limit, not from this buffer.
                    byte tableId = data.get();
                    SectionTable table = null;
                    // Table ID 0x74 is AIT
                    if (tableId == 0x74) {
                        byte[] bytes = data.array();
                        int limit = data.limit();
                        BitReader reader = new BitReader(limit, bytes);
                        reader.skipBits(12);
                        // endIndex adds the 12-bit length to the byte position reached after
                        // reading it, minus 4. For example, position 3 and length 50 give 49.
                        int sectionLength = reader.readBits(12);
                        // exclude the trailing 4-byte CRC
                        int endIndex = reader.getBytePosition() + sectionLength - 4;
                        reader.skipBits(44);
                        // skip the common descriptors
                        reader.skipBytes(reader.readBits(12));
                        // The application loop that follows is bounded by endIndex, not by a
                        // length read here.
                        reader.skipBits(16);
                        ArrayList<Section> appEntries = new ArrayList<>();
                        while (reader.getBytePosition() < endIndex) {
                            reader.skipBits(48);
                            int controlCode = reader.readBits(8);
                            reader.skipBits(4);
                            int appDescriptorsLen = reader.readBits(12);
                            // The end of this application's descriptor loop is fixed before any
                            // descriptor is read, so the loop cannot run past it by more than one
                            // descriptor.
                            int appDescriptorsEnd = reader.getBytePosition() + appDescriptorsLen;
                            // Both start null for each application, so values never carry over
                            // from the previous one; a later descriptor of the same kind replaces
                            // an earlier one.
                            String urlBase = null;
                            String urlExtension = null;
                            while (reader.getBytePosition() < appDescriptorsEnd) {
                                int descriptorTag = reader.readBits(8);
                                int descriptorLength = reader.readBits(8);
                                // After each descriptor the reader jumps to nextPos, so unknown
                                // tags and partly read descriptors are skipped whole.
                                int nextPos = reader.getBytePosition() + descriptorLength;
                                if (descriptorTag == 0x02) {
                                    int protocolId = reader.readBits(16);
                                    reader.skipBits(8);
                                    // protocol 3 carries URL bases, each followed by extensions that are skipped
                                    if (protocolId == 0x03) {
                                        while (reader.getBytePosition() < nextPos) {
                                            // Each base is a length byte followed by that many
                                            // ASCII bytes; when a descriptor holds several bases,
                                            // the last one read is kept.
                                            int baseLength = reader.readBits(8);
                                            Charset charset = StandardCharsets.US_ASCII;
                                            byte[] baseBytes = new byte[baseLength];
                                            reader.readBytes(baseLength, baseBytes);
                                            urlBase = new String(baseBytes, charset);
                                            int extensionCount = reader.readBits(8);
                                            for (int i = 0; i < extensionCount; i++) {
                                                reader.skipBytes(reader.readBits(8));
                                            }
                                        }
                                    }
                                } else if (descriptorTag == 0x15) {
                                    Charset charset = StandardCharsets.US_ASCII;
                                    byte[] extensionBytes = new byte[descriptorLength];
                                    reader.readBytes(descriptorLength, extensionBytes);
                                    urlExtension = new String(extensionBytes, charset);
                                }
                                // setPosition takes a bit offset, hence the byte position times 8.
                                reader.setPosition(nextPos * 8);
                            }
                            // Realigns to the end of the descriptor loop even if the last
                            // descriptor's length overshot or fell short, keeping the next
                            // application in step.
                            reader.setPosition(appDescriptorsEnd * 8);
                            if (urlBase != null && urlExtension != null) {
                                // Base and extension are joined with nothing between them; for
                                // example, "ab" and "cd" give "abcd".
                                String url = urlBase.concat(urlExtension);
                                appEntries.add(new AitEntry(controlCode, url));
                            }
                        }
                        // An empty list leaves table null, so callers get null both for another
                        // table ID and for a table with no usable entry.
                        if (!appEntries.isEmpty()) {
                            table = new SectionTable(appEntries);
                        }
                    }
                    return table;
                }
            default:
                {
                    Object ignored = BufferReader.DEFAULT;
                    byte[] bytes = data.array();
                    int limit = data.limit();
                    BufferReader reader = new BufferReader(limit, bytes);
                    // Each string ends at a zero byte; requireNonNull throws NullPointerException
                    // if the reader yields null for either.
                    String firstText = reader.readNullTerminatedString();
                    Objects.requireNonNull(firstText);
                    String secondText = reader.readNullTerminatedString();
                    Objects.requireNonNull(secondText);
                    long firstNumber = reader.readLong();
                    long secondNumber = reader.readLong();
                    // Whatever remains between the reader's position and its limit after the two
                    // longs becomes the payload. It is an empty array when the longs end exactly
                    // at the limit.
                    byte[] payload = Arrays.copyOfRange(reader.data, reader.position, reader.limit);
                    Section[] entries = {new TextSection(firstText, secondText, firstNumber, secondNumber, payload)};
                    return new SectionTable(entries);
                }
        }
    }
}
