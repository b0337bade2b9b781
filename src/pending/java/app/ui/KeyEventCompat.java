/*
 * Key dispatch helpers for API levels below 28. dispatchKeyEventCompat hands events to delegate on
 * 28 and up; below that, Activity and Dialog callbacks go to private helpers that try in turn the
 * action bar menu key or dialog key listener, the window, the decor's unhandled-key record, then
 * KeyEvent.dispatch. dispatchUnhandledKeyEvent delivers an event to listeners stored in a view's
 * tag. Reflection results sit in the static fields, so each lookup runs once per process.
 * resourceSpec pairs a value from resId with a color.
 */
package app.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.core.R;
import androidx.core.view.ViewCompat;

import app.style.ResourceSpec;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public abstract class KeyEventCompat {
    /**
     * Each flag records that its lookup ran, so a member that was not found stays null and is not
     * searched for again.
     */
    public static boolean sMenuKeyLookupDone;
    public static Method sOnMenuKeyEventMethod;
    public static boolean sKeyListenerLookupDone;
    public static Field sOnKeyListenerField;

    public static final ResourceSpec resourceSpec(int resId, c2.w_2 color, androidx.compose.runtime.Composer composer) {
        return new ResourceSpec(com.google.android.gms.internal.measurement.j5_2.s(resId, 0, composer), color);
    }

    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        // From API 28 the platform delivers unhandled key events itself, so this path does
        // nothing.
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        }
        u4.q0_2 viewTarget = u4.q0_2.a(view);
        // The same event object seen twice in a row is ignored so it is not delivered twice; the
        // weak reference keeps the record from holding the event alive.
        if (viewTarget.c != null && viewTarget.c.get() == keyEvent) {
            return false;
        }
        viewTarget.c = new WeakReference<>(keyEvent);
        WeakReference targetViewRef = null;
        if (viewTarget.b == null) {
            viewTarget.b = new SparseArray<>();
        }
        SparseArray viewTags = viewTarget.b;
        int index;
        // Action 1 is ACTION_UP: a key-up takes and removes the view mapped to its key code, so
        // the mapping ends with the release; other actions only look it up.
        if (keyEvent.getAction() == 1 && (index = viewTags.indexOfKey(keyEvent.getKeyCode())) >= 0) {
            targetViewRef = (WeakReference) viewTags.valueAt(index);
            viewTags.removeAt(index);
        }
        if (targetViewRef == null) {
            targetViewRef = (WeakReference) viewTags.get(keyEvent.getKeyCode());
        }
        if (targetViewRef == null) {
            return false;
        }
        // Returns true whenever a mapping existed, whether or not the view is still attached or a
        // listener handled the event.
        View targetView = (View) targetViewRef.get();
        if (targetView != null && targetView.isAttachedToWindow()) {
            ArrayList listeners = (ArrayList) targetView.getTag(R.id.tag_unhandled_key_listeners);
            if (listeners != null) {
                // Offered from the last registered listener back, until one handles the event.
                for (int i = listeners.size() - 1; i >= 0; i--) {
                    if (((ViewCompat.OnUnhandledKeyEventListenerCompat) listeners.get(i)).onUnhandledKeyEvent(targetView, keyEvent)) {
                        break;
                    }
                }
            }
            return true;
        }
        return true;
    }

    public static boolean dispatchKeyEventCompat(u4.k delegate, View onKeyDownCallback, Window.Callback callback, KeyEvent keyEvent) {
        if (delegate == null) {
            return false;
        }
        int sdk = Build.VERSION.SDK_INT;
        // Below 28 any callback that is neither Activity nor Dialog is offered to
        // onKeyDownCallback's record through b first, and reaches delegate only if that gives
        // false or onKeyDownCallback is null.
        return sdk >= 28 ? delegate.superDispatchKeyEvent(keyEvent) : callback instanceof Activity ? superDispatchKeyEvent((Activity) callback, keyEvent) : callback instanceof Dialog ? superDispatchKeyEvent((Dialog) callback, keyEvent) : (onKeyDownCallback != null && (sdk >= 28 ? false : u4.q0_2.a(onKeyDownCallback).b(onKeyDownCallback, keyEvent))) || delegate.superDispatchKeyEvent(keyEvent);
    }

    private static boolean superDispatchKeyEvent(Dialog dialog, KeyEvent keyEvent) {
        boolean handled;
        handled = false;
        if (!sKeyListenerLookupDone) {
            try {
                // The private mOnKeyListener field is read reflectively; if absent, the field
                // stays null and the listener step is skipped.
                Field declaredField = Dialog.class.getDeclaredField("mOnKeyListener");
                sOnKeyListenerField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException unused) {
            }
            sKeyListenerLookupDone = true;
        }
        DialogInterface.OnKeyListener listener = null;
        Field keyListenerField = sOnKeyListenerField;
        if (keyListenerField != null) {
            try {
                listener = (DialogInterface.OnKeyListener) keyListenerField.get(dialog);
            } catch (IllegalAccessException unused2) {
            }
        }
        // A listener that handles the key ends dispatch before the window sees it.
        if (listener != null && listener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
            return true;
        }
        Window window = dialog.getWindow();
        if (window.superDispatchKeyEvent(keyEvent)) {
            handled = true;
        } else {
            View decor = window.getDecorView();
            if (Build.VERSION.SDK_INT < 28) {
                handled = u4.q0_2.a(decor).b(decor, keyEvent);
            } else {
                handled = false;
            }
            if (!handled) {
                // Last step: the dialog receives the event as KeyEvent.Callback, with the decor's
                // dispatcher state, or null when there is no decor.
                handled = keyEvent.dispatch(dialog, decor != null ? decor.getKeyDispatcherState() : null, dialog);
            }
        }
        return handled;
    }

    private static boolean superDispatchKeyEvent(Activity activity, KeyEvent keyEvent) {
        boolean handled;
        handled = false;
        // Called on every event before any handling, even when the action bar consumes it.
        activity.onUserInteraction();
        Window window = activity.getWindow();
        // Feature 8 is FEATURE_ACTION_BAR and key code 82 is KEYCODE_MENU; only then is the menu
        // key offered to the action bar.
        if (window.hasFeature(8)) {
            ActionBar actionBar = activity.getActionBar();
            if (keyEvent.getKeyCode() == 82 && actionBar != null && onMenuKeyEvent(actionBar, keyEvent)) {
                return true;
            }
        }
        if (window.superDispatchKeyEvent(keyEvent)) {
            handled = true;
        } else {
            View decor = window.getDecorView();
            if (Build.VERSION.SDK_INT < 28) {
                handled = u4.q0_2.a(decor).b(decor, keyEvent);
            } else {
                handled = false;
            }
            if (!handled) {
                handled = keyEvent.dispatch(activity, decor != null ? decor.getKeyDispatcherState() : null, activity);
            }
        }
        return handled;
    }

    private static boolean onMenuKeyEvent(ActionBar actionBar, KeyEvent keyEvent) {
        if (!sMenuKeyLookupDone) {
            try {
                // Looked up on the runtime class of the first action bar seen; the Method is then
                // reused for every later call.
                Method method = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                sOnMenuKeyEventMethod = method;
            } catch (NoSuchMethodException unused) {
            }
            sMenuKeyLookupDone = true;
        }
        boolean result = false;
        if (sOnMenuKeyEventMethod != null) {
            try {
                Object onMenuKeyEvent = sOnMenuKeyEventMethod.invoke(actionBar, keyEvent);
                // A null return, or an access or invocation failure, leaves the result false.
                if (onMenuKeyEvent != null) {
                    result = (Boolean) onMenuKeyEvent;
                }
            } catch (IllegalAccessException unused2) {
            } catch (InvocationTargetException unused3) {
            }
        }
        return result;
    }
}
