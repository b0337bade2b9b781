/*
 * Offsets an edge treatment by the source drawable's negated stroke inset, returning
 * AbsoluteEdgeTreatment instances unchanged.
 */
package app.shape;

public final class NegatingTransformer {
    public final ShapeDrawable source;

    public NegatingTransformer(ShapeDrawable drawable) {
        this.source = drawable;
    }

    public EdgeTreatment negate(EdgeTreatment edgeTreatment) {
        return edgeTreatment instanceof AbsoluteEdgeTreatment ? edgeTreatment : new OffsetEdgeTreatment(-this.source.getStrokeInset(), edgeTreatment);
    }
}
