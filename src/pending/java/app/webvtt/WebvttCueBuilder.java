package app.webvtt;

import android.text.Layout;
import app.coroutines.StringUtils;
import text.CaptionBuilder;

// -3.4028235E38F marks an unset dimension and Integer.MIN_VALUE an unset type.
public final class WebvttCueBuilder {

    public long startUs;
    public long endUs;
    public CharSequence text;

    public int textAlignment;
    public int lineAnchor;
    public int positionAnchor;
    public float linePosition;
    public float textPosition;
    public float size;
    public int lineType;
    public int windowColor;

    /** Creates a new WebVTT cue builder with all cue fields set to their default values. */
    public WebvttCueBuilder() {
      startUs = 0;
      endUs = 0;
      // textAlignment 2 maps to ALIGN_CENTER in build(), so a default cue gets position 0.5 and
      // anchor 1.
      textAlignment = 2;
      linePosition = -3.4028235E38F;
      lineType = 1;
      lineAnchor = 0;
      textPosition = -3.4028235E38F;
      positionAnchor = Integer.MIN_VALUE;
      // The default size of 1 is capped by the room left at the position, which is 1.0 at the
      // default centre.
      size = 1;
      windowColor = Integer.MIN_VALUE;
    }

    /** Returns a {@link CaptionBuilder} instance with the specified parameters. */
    public CaptionBuilder build() {
      float position = textPosition;
      if (position == -3.4028235E38F) {
        // Infer default position.
        if (textAlignment == 4) {
          position = 0.0F;
        } else if (textAlignment == 5) {
          position = 1.0F;
        } else {
          position = 0.5F;
        }
      }
      int anchor = positionAnchor;
      if (anchor == Integer.MIN_VALUE) {
        // Infer default position anchor.
        if (textAlignment == 1 || textAlignment == 4) {
          anchor = 0;
        } else if (textAlignment == 3 || textAlignment == 5) {
          anchor = 2;
        } else {
          anchor = 1;
        }
      }
      CaptionBuilder builder = new CaptionBuilder();
      Layout.Alignment alignment;
      // 1 and 4 share ALIGN_NORMAL, and 3 and 5 share ALIGN_OPPOSITE. They differ only in the
      // inferred position.
      if (textAlignment == 1 || textAlignment == 4) {
        alignment = Layout.Alignment.ALIGN_NORMAL;
      } else if (textAlignment == 2) {
        alignment = Layout.Alignment.ALIGN_CENTER;
      } else if (textAlignment == 3 || textAlignment == 5) {
        alignment = Layout.Alignment.ALIGN_OPPOSITE;
      } else {
        // An unknown value is logged and the cue is still built, with a null alignment.
        StringUtils.logWarning(textAlignment, "Unknown textAlignment: ", "WebvttCueParser");
        alignment = null;
      }
      builder.textAlignment = alignment;
      // A fractional line outside [0, 1] falls back to the last line.
      float line = -3.4028235E38F;
      if (linePosition != -3.4028235E38F && lineType == 0
          && (linePosition < 0.0F || linePosition > 1.0F)) {
        line = 1.0F;
      } else if (linePosition != -3.4028235E38F) {
        line = linePosition;
      } else if (lineType == 0) {
        // lineType 0 with no line position set uses 1.0; other types keep the unset marker.
        line = 1.0F;
      }
      builder.line = line;
      builder.lineType = lineType;
      builder.lineAnchor = lineAnchor;
      builder.position = position;
      builder.positionAnchor = anchor;
      // Limit the size to the room left on the anchored side of the position.
      float maxSize;
      // Anchor 0 at 0.25 allows 0.75, anchor 1 at 0.3 allows 0.6, and anchor 2 at 0.8 allows 0.8.
      if (anchor == 0) {
        maxSize = 1.0F - position;
      } else if (anchor == 1) {
        maxSize = position <= 0.5F ? position * 2.0F : (1.0F - position) * 2.0F;
      } else if (anchor == 2) {
        maxSize = position;
      } else {
        // Inferred anchors are always 0, 1 or 2, so only an explicitly set positionAnchor reaches
        // this throw.
        throw new IllegalStateException(String.valueOf(anchor));
      }
      builder.size = Math.min(size, maxSize);
      builder.windowColor = windowColor;
      // A null text leaves the builder's text untouched.
      if (text != null) {
        builder.text = text;
      }
      return builder;
    }
  }
