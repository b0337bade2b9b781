/*
 * Supplies alignment data for a child: U reuses the AlignmentValue it is given, or creates one
 * when obj is null or of another type, and writes this node's fraction and fill into it.
 */
package app.ui.compose;

import app.database3.e_2;

import u2.u1_2;

import functional.o_2;

public final class AlignmentNode extends o_2 implements u1_2 {
    public float fraction;
    public boolean fill;

    @Override
    public final Object U(e_2 density, Object obj) {
        AlignmentValue alignmentData = null;
        if (obj instanceof AlignmentValue) {
            alignmentData = (AlignmentValue) obj;
        }
        if (alignmentData == null) {
            alignmentData = new AlignmentValue();
        }
        alignmentData.fraction = this.fraction;
        alignmentData.fill = this.fill;
        return alignmentData;
    }
}
