// ClickHandler (app/args/ClickHandler.java): its kinds moved aside unchanged from the switch in
// onClick (all but the puzzle screens' close buttons, 0, 2, 5, 8, 9, 10 and 15, and kinds 3, 4, 13, 14,
// 19 and 20, which are back): they name classes
// that wait or are held nowhere (the date picker's q_2, PostPreviewActivity's and
// ReaderActivity's view models of another version, MiniFavouritesButton's private listener,
// widgets.ComposableFunction1, textfield.*, items.ClickableItem). Until each comes
// back, its kind throws. The file's imports:
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.lifecycle.ViewModelKt;
import advent.calendar.AdventCalendarEventsCoroutine;
import advent.calendar.AdventCalendarViewModel;
import coroutines.CoroutineLauncher;
import ui.debugheader.HeaderAdapter;
import items.ClickableItem;
import nl.garnolin.donaldduck.components.buttons.favourite.MiniFavouritesButton;
import nl.garnolin.donaldduck.components.carousel.DuckCarousel;
import nl.garnolin.donaldduck.components.input.DuckTextInput;
import nl.garnolin.donaldduck.components.text.ReadMoreTextView;
import nl.garnolin.donaldduck.presentation.advent.AdventCalendarFragment;
import nl.garnolin.donaldduck.presentation.privovan.benefits.PrivoVanBenefitsActivity;
import nl.garnolin.donaldduck.presentation.privovan.qr.PrivoVanQrCodeActivity;
import nl.garnolin.donaldduck.presentation.posts.preview.PostPreviewActivity;
import nl.garnolin.donaldduck.presentation.puzzle.differences.DifferencesFragment;
import nl.garnolin.donaldduck.presentation.puzzle.evbevan.EvbevanFragment;
import nl.garnolin.donaldduck.presentation.puzzle.memory.MemoryFragment;
import nl.garnolin.donaldduck.presentation.puzzle.telvenix.TelvenixFragment;
import nl.garnolin.donaldduck.presentation.puzzle.suducku.SuduckuFragment;
import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderFragment;
import nl.garnolin.donaldduck.presentation.puzzle.zoekplaat.ZoekplaatFragment;
import nl.garnolin.donaldduck.presentation.reader.ReaderActivity;
import app.di.activities.PostPreviewViewModel;
import properties.KPropertyRef;
import app.reader3.ReaderViewModel;
import textfield.ActionField;
import textfield.InputField;
import textfield.PasswordField;
import widgets.ClickAction;
import widgets.ComposableFunction1;

// ClickHandler.onClick, kind 1
            case 1:
                com.google.android.material.datepicker.q_2 picker = (com.google.android.material.datepicker.q_2) this.target;
                picker.Z();
                throw null;

// ClickHandler.onClick, kind 6
            case 6:
                MiniFavouritesButton miniFavouritesButton = (MiniFavouritesButton) this.target;
                View.OnClickListener onClickListener = miniFavouritesButton.onClickListener;
                if (onClickListener != null) {
                    // With no listener set on the button the click is dropped.
                    onClickListener.onClick(view);
                    return;
                }
                return;

// ClickHandler.onClick, kind 7
            case 7:
                PostPreviewActivity postPreviewActivity = (PostPreviewActivity) this.target;
                propertyRefArr = PostPreviewActivity.delegatedProperties;
                ((PostPreviewViewModel) postPreviewActivity.viewModel.getValue()).singleEvent.emit(null);
                return;

// ClickHandler.onClick, kind 11
            case 11:
                ReaderActivity readerActivity = (ReaderActivity) this.target;
                propertyRefArr = ReaderActivity.delegatedProperties;
                ((ReaderViewModel) readerActivity.viewModel.getValue()).navigationEvents.emit(null);
                return;

// ClickHandler.onClick, kind 12
            case 12:
                ComposableFunction1 clickAction = (ComposableFunction1) this.target;
                int defaultValue = DuckCarousel.DEFAULT_VALUE;
                clickAction.onClick(view);
                return;

// ClickHandler.onClick, kind 16
            case 16:
                InputField inputField = (InputField) this.target;
                EditText editText = inputField.editText;
                // Nothing happens when no EditText is attached; with one, refreshState runs even
                // if its Editable is null.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    inputField.refreshState();
                }
                return;

// ClickHandler.onClick, kind 17
            case 17:
                ((ActionField) this.target).performAction();
                return;

// ClickHandler.onClick, kind 18
            case 18:
                PasswordField passwordField = (PasswordField) this.target;
                TextView onVisibilityChanged = passwordField.textView;
                if (onVisibilityChanged != null) {
                    // getSelectionEnd() gives -1 with no selection. The cursor is read before the
                    // transformation changes and restored after, only when it is 0 or more.
                    int selectionEnd = onVisibilityChanged.getSelectionEnd();
                    TextView textView = passwordField.textView;
                    // Masked text becomes plain; anything else becomes masked.
                    if (textView == null || !(textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordField.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordField.textView.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordField.textView.setSelection(selectionEnd);
                    }
                    passwordField.refreshState();
                }
                return;

// ClickHandler.onClick, kind default
            default:
                ((ClickableItem) this.target).clickListener.invoke();
                return;


// From src/main/java/app/args/ClickHandler.java, onClick: the local (its first line) and the puzzle kinds'
// property lines (kinds 0, 2, 5, 8, 9, 10, 15, 3, 4, one each, in that order), unchanged; the build's onClick
// never reads them. (Import: properties.KPropertyRef)
        KPropertyRef[] propertyRefArr;
                propertyRefArr = TelvenixFragment.delegatedProperties;
                propertyRefArr = SuduckuFragment.delegatedProperties;
                propertyRefArr = WordfinderFragment.delegatedProperties;
                propertyRefArr = DifferencesFragment.delegatedProperties;
                propertyRefArr = ZoekplaatFragment.delegatedProperties;
                propertyRefArr = EvbevanFragment.delegatedProperties;
                propertyRefArr = MemoryFragment.delegatedProperties;
                propertyRefArr = PrivoVanBenefitsActivity.delegatedProperties;
                propertyRefArr = PrivoVanQrCodeActivity.delegatedProperties;
// ... and kind 20's (the advent calendar's close button, back in ClickHandler with its other lines mended):
                propertyRefArr = AdventCalendarFragment.delegatedProperties;
