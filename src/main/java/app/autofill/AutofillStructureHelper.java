/*
 * Each method forwards one call to ViewStructure or AutofillValue and returns the platform result
 * unchanged. Together they cover building a virtual autofill child: reserve a slot with
 * addChildNode, create it with newChildNode, then give it an id, type, hints, value, input type
 * and the sensitive flag.
 */
package app.autofill;

import android.text.InputType;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;

/**
 * Static wrappers around {@link android.view.ViewStructure} and
 * {@link android.view.autofill.AutofillValue} calls.
 */
public final class AutofillStructureHelper {
    /**
     * addChildCount(1) grows the child count by one and returns the index of the first added
     * child, which is the index to pass to newChildNode.
     */
    public static int addChildNode(ViewStructure viewStructure) {
        return viewStructure.addChildCount(1);
    }

    /**
     * getTextValue throws IllegalStateException when the value is not text, so check isTextValue
     * first.
     */
    public static CharSequence textOf(AutofillValue autofillValue) {
        return autofillValue.getTextValue();
    }

    public static AutofillValue textValue(String text) {
        return AutofillValue.forText(text);
    }

    public static boolean isDateValue(AutofillValue autofillValue) {
        return autofillValue.isDate();
    }

    public static boolean isListValue(AutofillValue autofillValue) {
        return autofillValue.isList();
    }

    public static boolean isTextValue(AutofillValue autofillValue) {
        return autofillValue.isText();
    }

    public static boolean isToggleValue(AutofillValue autofillValue) {
        return autofillValue.isToggle();
    }

    /**
     * i must be an index already reserved through addChildNode; the returned structure is the
     * child at that position.
     */
    public static ViewStructure newChildNode(ViewStructure viewStructure, int i) {
        return viewStructure.newChild(i);
    }

    public static void setHints(ViewStructure viewStructure, String[] strArr) {
        viewStructure.setAutofillHints(strArr);
    }

    /**
     * Sets a virtual id: autofillId is the parent view's id and i the virtual child id under it.
     */
    public static void setId(ViewStructure viewStructure, AutofillId autofillId, int i) {
        viewStructure.setAutofillId(autofillId, i);
    }

    public static void setType(ViewStructure viewStructure, int i) {
        viewStructure.setAutofillType(i);
    }

    public static void setValue(ViewStructure viewStructure, AutofillValue autofillValue) {
        viewStructure.setAutofillValue(autofillValue);
    }

    public static void markSensitive(ViewStructure viewStructure) {
        viewStructure.setDataIsSensitive(true);
    }

    public static void setTextInputType(ViewStructure viewStructure) {
        // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD
        viewStructure.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
