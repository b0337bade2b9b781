// HoedzoekerClickListener (app/dialog/HoedzoekerClickListener.java): the line that opens both of
// onClick's branches, read into an unused local; the fragment's binding delegates are no static
// field of the build's Kotlin fragment, and `reflect.KPropertyRef` is held nowhere. Its import:
import reflect.KPropertyRef;

// HoedzoekerClickListener.onClick, default and mode 1
                KPropertyRef[] properties = HoedzoekerDialogFragment.bindingProperties;
