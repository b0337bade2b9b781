/*
 * Provides two zero-argument device functions selected by the constructor. The no-argument form
 * yields a device name built from manufacturer and model, and the Context form yields the default
 * display's size in pixels; the fields context and metrics hold different things for each.
 */
package tagmanager;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.lazy.TaggedHolder;
import app.di.FormatUtils;
import preconditions.Checks;

public final class DeviceInfoFunction implements Invocable {
    public final int type;
    public final Object context;
    public final Object metrics;

    public DeviceInfoFunction() {
        this.type = 0;
        context = Build.MANUFACTURER;
        metrics = Build.MODEL;
    }

    @Override
    public final PixieValue invoke(TaggedHolder data, PixieValue... args) {
        switch (type) {
            case 0:
                Checks.check(args != null);
                Checks.check(args.length == 0);
                String manufacturer = (String) context;
                String model = (String) metrics;
                // Prefixes the manufacturer unless the model already starts with it
                // (case-sensitively) or the manufacturer is "unknown". Manufacturer Acme with
                // model X1 gives "Acme X1", while model "Acme X1" stays as is.
                if (!model.startsWith(manufacturer) && !manufacturer.equals("unknown")) {
                    model = FormatUtils.join(manufacturer, " ", model);
                }
                return new StringValue(model);
            default:
                Checks.check(args != null);
                Checks.check(args.length == 0);
                Display display = ((WindowManager) ((Context) context).getSystemService("window")).getDefaultDisplay();
                DisplayMetrics displayMetrics = (DisplayMetrics) metrics;
                // The single DisplayMetrics is refilled on each call, so the result reflects the
                // display's current size; a 1080 by 1920 screen yields "1080x1920".
                display.getMetrics(displayMetrics);
                return new StringValue(displayMetrics.widthPixels + "x" + displayMetrics.heightPixels);
        }
    }

    public DeviceInfoFunction(Context context) {
        type = 1;
        this.context = context;
        metrics = new DisplayMetrics();
    }
}
