/*
 * Script built-in with two behaviours chosen by type. Type 0 calls a FunctionCall delegate by name
 * with plain Java parameters and wraps its result back into a script value. Any other type builds
 * a URL with query parameters from the arguments, sends it as a pixel through the delegate, and
 * returns UNDEFINED.
 */
package tagmanager;

import android.net.Uri;

import app.lazy.TaggedHolder;
import common.Checks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class FunctionCallHandler extends BuiltinFunction {
    public final Object delegate;
    public final int type;

    public FunctionCallHandler(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override // tagmanager.BuiltinFunction
    public final PixieValue evaluate(TaggedHolder taggedHolder, PixieValue... args) {
        boolean invalidUniqueId = false;
        switch (this.type) {
            case 0:
                int length = args.length;
                Checks.checkArgument(length > 0);
                Checks.checkArgument(args[0] instanceof StringValue);
                String name = ((StringValue) args[0]).value;
                HashMap params = new HashMap();
                // The optional second argument, when present and not UNDEFINED, must be a map.
                // Each entry is unwrapped to a plain Java value; a value that is an instruction or
                // a special value fails the check.
                if (length >= 2 && args[1] != InternalMarker.UNDEFINED) {
                    Checks.checkArgument(args[1] instanceof MapWrapper);
                    for (Map.Entry entry : (Set<Map.Entry>) ((MapWrapper) args[1]).properties.entrySet()) {
                        Checks.checkState(!(entry.getValue() instanceof Instruction));
                        Checks.checkState(!Operations.isSpecialValue((PixieValue) entry.getValue()));
                        params.put((String) entry.getKey(), ((PixieValue) entry.getValue()).unwrap());
                    }
                }
                // The delegate's raw return value is wrapped back into a PixieValue for the
                // script.
                return Operations.wrapValue(((FunctionCall) this.delegate).call(name, params));
            default:
                DeveloperLambda developerLambda = (DeveloperLambda) this.delegate;
                int argCount = args.length;
                Checks.checkArgument(argCount > 0);
                // Arguments are: a URL (required, and not an internal marker), an optional array
                // of maps giving query parameters, and an optional unique id.
                PixieValue urlValue = args[0];
                Checks.checkArgument(!(urlValue instanceof InternalMarker));
                InternalMarker undefined = InternalMarker.UNDEFINED;
                PixieValue queryValue = argCount > 1 ? args[1] : undefined;
                Checks.checkArgument(queryValue == undefined || (queryValue instanceof ArrayValue));
                PixieValue uniqueIdValue = argCount > 2 ? args[2] : undefined;
                // A third argument that is an internal marker other than UNDEFINED sets the flag,
                // which fails the check below.
                if (uniqueIdValue != undefined && (uniqueIdValue instanceof InternalMarker)) {
                    invalidUniqueId = true;
                }
                Checks.checkArgument(!invalidUniqueId);
                Uri.Builder uriBuilder = Uri.parse(Operations.asString(urlValue)).buildUpon();
                if (queryValue != undefined) {
                    Iterator it = ((ArrayList) ((ArrayValue) queryValue).value).iterator();
                    while (it.hasNext()) {
                        PixieValue paramValue = (PixieValue) it.next();
                        Checks.checkArgument(paramValue instanceof MapWrapper);
                        for (Map.Entry entry2 : (Set<Map.Entry>) ((MapWrapper) paramValue).properties.entrySet()) {
                            uriBuilder.appendQueryParameter(((String) entry2.getKey()).toString(), Operations.asString(Operations.resolve(taggedHolder, (PixieValue) entry2.getValue())));
                        }
                    }
                }
                String url = uriBuilder.build().toString();
                // The unique id, when given, is passed as the third send argument; otherwise that
                // argument is null.
                if (uniqueIdValue == undefined) {
                    ((ListenerHolder) developerLambda).send(url, null, null, null, null);
                    Operations.logVerbose("SendPixel: url = ".concat(String.valueOf(url)));
                } else {
                    String uniqueId = Operations.asString(uniqueIdValue);
                    ((ListenerHolder) developerLambda).send(url, null, uniqueId, null, null);
                    Operations.logVerbose("SendPixel: url = " + url + ", uniqueId = " + uniqueId);
                }
                return undefined;
        }
    }
}
