/*
 * Clickable text span that, on click, asks its StripViewItem for a style and applies that style to
 * the same item. A null style makes the click do nothing.
 */
package app.text3;

import android.text.style.ClickableSpan;
import android.view.View;

import app.callbacks.LinkSpanStyle;

import links.StripViewItem;

public final class LinkClickSpan extends ClickableSpan {
    public final StripViewItem link;

    public LinkClickSpan(StripViewItem link) {
        this.link = link;
    }

    @Override
    public void onClick(View widget) {
        LinkSpanStyle style = link.getStyle();
        if (style != null) {
            style.applyTo(link);
        }
    }
}
