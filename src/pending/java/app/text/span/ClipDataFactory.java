/*
 * Turns an annotated text into plain-text ClipData and keeps each span style as an Annotation on a
 * SpannableString. For each range in annotatedText.G, the style's fields are written into a fresh
 * Parcel through ParcelSpanWriter as tagged records: a type byte from 1 to 12, followed by that
 * record's value. The marshalled bytes are Base64-encoded and attached over the range's start and
 * end. Fields that are null, or that match w_2.g or v_2.c, are skipped, so a record holds only the
 * tags that are present. With no ranges, the CharSequence F goes into the clip as is.
 */
package app.text.span;

import android.content.ClipData;
import android.os.Parcel;
import android.text.Annotation;
import android.text.SpannableString;
import android.util.Base64;

import c2.r0_2;
import c2.w_2;

import f3.e_2;
import f3.g0_2;
import f3.g_2;

import j3.q_2;
import j3.t_2;

import java.util.List;

import mo.x_2;

import app.brush.l_2;
import app.brush.p_2;

import app.database3.v_2;

import v2.m1_2;

public abstract class ClipDataFactory {

    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    /**
     * Returns an m1_2 wrapping the ClipData. A null G is treated as an empty list.
     */
    public static final m1_2 toClipData(g_2 annotatedText) {
        List list2 = annotatedText.G;
        x_2 emptyList = x_2.E;
        List spanStyles = list2 == null ? emptyList : list2;
        CharSequence spannableString = annotatedText.F;
        // The SpannableString and Parcel are set up only when there is at least one range.
        if (!spanStyles.isEmpty()) {
            SpannableString spannableString2 = new SpannableString(spannableString);
            ParcelSpanWriter parcelSpanWriter = new ParcelSpanWriter();
            // This first Parcel is recycled at the start of the first iteration. Each range then
            // writes into its own fresh Parcel, so one range's bytes never mix into the next
            // range's encoding.
            parcelSpanWriter.parcel = Parcel.obtain();
            if (list2 == null) {
                list2 = emptyList;
            }
            int size = list2.size();
            for (int index = 0; index < size; index++) {
                e_2 spanStyleRange = (e_2) list2.get(index);
                g0_2 spanStyle = (g0_2) spanStyleRange.a;
                int start = spanStyleRange.b;
                int end = spanStyleRange.c;
                parcelSpanWriter.parcel.recycle();
                parcelSpanWriter.parcel = Parcel.obtain();
                p_2 drawStyle = spanStyle.a;
                long secondColor = spanStyle.l;
                long secondUnit = spanStyle.h;
                long firstUnit = spanStyle.b;
                // Tag 1 holds the long from drawStyle.b() and is written only when
                // w_2.c(firstColor, w_2.g) is false. Tag 10 below applies the same test to
                // spanStyle.l.
                long firstColor = drawStyle.b();
                long unspecifiedColor = w_2.g;
                if (!w_2.c(firstColor, unspecifiedColor)) {
                    parcelSpanWriter.writeType((byte) 1);
                    long colorValue = spanStyle.a.b();
                    parcelSpanWriter.parcel.writeLong(colorValue);
                }

                long unspecifiedUnit = v_2.c;
                // Tags 2 and 7 are written through writeTextUnit, and each is skipped when v_2.a
                // matches its value with v_2.c.
                boolean firstUnspecified = v_2.a(firstUnit, unspecifiedUnit);
                // styleByte starts at 2 and is overwritten only in the tag-5 branch, so a mode
                // value of 1 keeps the 2.
                int styleByte = 2;
                if (!firstUnspecified) {
                    parcelSpanWriter.writeType((byte) 2);
                    parcelSpanWriter.writeTextUnit(firstUnit);
                }

                t_2 intRange = spanStyle.c;
                if (intRange != null) {
                    parcelSpanWriter.writeType((byte) 3);
                    parcelSpanWriter.parcel.writeInt(intRange.E);
                }

                j3.p_2 flagRange = spanStyle.d;
                if (flagRange != null) {
                    int flagValue = flagRange.a;
                    parcelSpanWriter.writeType((byte) 4);
                    // The value byte after tag 4 is 1 only when flagValue is exactly 1. A 0 and
                    // every other value write 0.
                    parcelSpanWriter.writeType(flagValue == 0 || flagValue != 1 ? (byte) 0 : (byte) 1);
                }

                q_2 modeRange = spanStyle.e;
                if (modeRange != null) {
                    // Tag 5 maps modeValue to a byte: 0 gives 0, 65535 gives 1, 1 gives 2, 2 gives
                    // 3, and any other value gives 0.
                    int modeValue = modeRange.a;
                    parcelSpanWriter.writeType((byte) 5);
                    if (modeValue != 0) {
                        if (modeValue == 65535) {
                            styleByte = 1;
                        } else if (modeValue != 1) {
                            if (modeValue == 2) {
                                styleByte = 3;
                            } else {
                                styleByte = 0;
                            }
                        }
                    } else {
                        styleByte = 0;
                    }
                    parcelSpanWriter.writeType((byte) styleByte);
                }

                String str = spanStyle.g;
                if (str != null) {
                    parcelSpanWriter.writeType((byte) 6);
                    parcelSpanWriter.parcel.writeString(str);
                }

                if (!v_2.a(secondUnit, unspecifiedUnit)) {
                    parcelSpanWriter.writeType((byte) 7);
                    parcelSpanWriter.writeTextUnit(secondUnit);
                }

                // Tag 8 is followed by one float. Tag 9 below is followed by two, a then b.
                q3.a_2 floatRange = spanStyle.i;
                if (floatRange != null) {
                    float floatValue = floatRange.a;
                    parcelSpanWriter.writeType((byte) 8);
                    parcelSpanWriter.writeFloat(floatValue);
                }

                q3.q_2 pairRange = spanStyle.j;
                if (pairRange != null) {
                    parcelSpanWriter.writeType((byte) 9);
                    parcelSpanWriter.writeFloat(pairRange.a);
                    parcelSpanWriter.writeFloat(pairRange.b);
                }

                if (!w_2.c(secondColor, unspecifiedColor)) {
                    parcelSpanWriter.writeType((byte) 10);
                    parcelSpanWriter.parcel.writeLong(secondColor);
                }

                // Tag 11 is followed by a single int from intHolder.a.
                l_2 intHolder = spanStyle.m;
                if (intHolder != null) {
                    parcelSpanWriter.writeType((byte) 11);
                    parcelSpanWriter.parcel.writeInt(intHolder.a);
                }

                r0_2 packedStyle = spanStyle.n;
                if (packedStyle != null) {
                    parcelSpanWriter.writeType((byte) 12);
                    parcelSpanWriter.parcel.writeLong(packedStyle.a);
                    // Example: for packedFloats 0x3F80000040000000, the two writes give 1.0f and
                    // then 2.0f, and packedStyle.c follows as the third float.
                    long packedFloats = packedStyle.b;
                    // two floats packed into one long: high half first, then low half
                    parcelSpanWriter.writeFloat(Float.intBitsToFloat((int) (packedFloats >> 32)));
                    parcelSpanWriter.writeFloat(Float.intBitsToFloat((int) (packedFloats & 0xffffffffL)));
                    parcelSpanWriter.writeFloat(packedStyle.c);
                }

                // Encodes only this range's Parcel bytes, since the Parcel was replaced at the
                // start of the iteration.
                String encoded = Base64.encodeToString(parcelSpanWriter.parcel.marshall(), 0);

                // Each range gets its own Annotation over start to end, with the fixed key and
                // flag 33.
                spannableString2.setSpan(new Annotation("androidx.compose.text.SpanStyle", encoded), start, end, 33);
            }

            // Only the last range's Parcel is still live here; the earlier ones were recycled
            // inside the loop.
            parcelSpanWriter.parcel.recycle();
            spannableString = spannableString2;
        }

        // The clip text is the annotated SpannableString when ranges existed, and F otherwise.
        ClipData clipData = ClipData.newPlainText("plain text", spannableString);

        return new m1_2(clipData);
    }
}
