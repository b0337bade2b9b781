/*
 * Adapter around a content capture session and its host view that forwards virtual-view events and
 * structure requests to AccessibilityUtils. Below SDK 29 every method does nothing or returns
 * null. Methods that need the host's id wrap the view through ClipModifier.wrap and throw if that
 * returns null.
 */
package autofill;

import app.database3.ClipModifier;
import app.util.AccessibilityUtils;

import android.os.Build;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import java.util.Objects;

import compat.AutofillData;

import wrappers.ViewWrapper;

import capture.SessionUnwrapper;

import ids.ViewIds;

public final class ContentCaptureBridge {
    /**
     * Held as Object and unwrapped through SessionUnwrapper before each call, except in
     * notifyValueChanged, which casts it directly.
     */
    public final Object ccSession;
    public final View view;

    public ContentCaptureBridge(ContentCaptureSession contentCaptureSession, View view) {
        this.ccSession = contentCaptureSession;
        this.view = view;
    }

    /**
     * Reports a disappearance under the host view's id with a single-element id array holding
     * Long.MIN_VALUE.
     */
    public final void flush() {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession unwrap = SessionUnwrapper.unwrap(this.ccSession);
            ViewWrapper wrapper = ClipModifier.wrap(this.view);
            Objects.requireNonNull(wrapper);
            AccessibilityUtils.notifyViewsDisappeared(unwrap, ViewIds.idOf(wrapper.id), new long[]{Long.MIN_VALUE});
        }
    }

    /**
     * Builds a virtual autofill id from the host view's id and the virtual id j.
     */
    public final AutofillId getAutofillId(long j) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession unwrap = SessionUnwrapper.unwrap(this.ccSession);
            ViewWrapper wrapper = ClipModifier.wrap(this.view);
            Objects.requireNonNull(wrapper);
            return AccessibilityUtils.newAutofillId(unwrap, ViewIds.idOf(wrapper.id), j);
        }
        return null;
    }

    /**
     * Wraps the framework's autofill data for the given id and virtual id in AutofillData.
     */
    public final AutofillData getAutofillData(AutofillId autofillId, long j) {
        if (Build.VERSION.SDK_INT >= 29) {
            return AutofillData.wrap(AccessibilityUtils.getAutofillData(SessionUnwrapper.unwrap(this.ccSession), autofillId, j));
        }
        return null;
    }

    public final void onProvideStructure(ViewStructure viewStructure) {
        if (Build.VERSION.SDK_INT >= 29) {
            AccessibilityUtils.provideStructure(SessionUnwrapper.unwrap(this.ccSession), viewStructure);
        }
    }

    public final void notifyViewDisappeared(AutofillId autofillId) {
        if (Build.VERSION.SDK_INT >= 29) {
            AccessibilityUtils.notifyViewDisappeared(SessionUnwrapper.unwrap(this.ccSession), autofillId);
        }
    }

    public final void notifyValueChanged(AutofillId autofillId, String str) {
        if (Build.VERSION.SDK_INT >= 29) {
            AccessibilityUtils.notifyValueChanged((ContentCaptureSession) this.ccSession, autofillId, str);
        }
    }
}
