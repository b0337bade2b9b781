/*
 * Script built-in that takes one string argument holding JSON, converts the first element of the
 * outer JSON array into an instruction, and evaluates that instruction with evaluator as its
 * scope. kind decides the result: kind 0 discards the evaluation result and returns UNDEFINED,
 * while any other kind returns it. Malformed JSON is logged and yields UNDEFINED.
 */
package tagmanager;

import org.json.JSONArray;
import org.json.JSONException;

import app.lazy.TaggedHolder;
import common.Checks;

public final class CustomPixieFunction extends BuiltinFunction {
    public final TaggedHolder evaluator;
    public final int kind;

    public CustomPixieFunction(int kind, TaggedHolder evaluator) {
        this.kind = kind;
        this.evaluator = evaluator;
    }

    @Override // tagmanager.BuiltinFunction
    public final PixieValue evaluate(TaggedHolder taggedHolder, PixieValue... args) {
        InternalMarker undefined = InternalMarker.UNDEFINED;
        Checks.checkArgument(args.length == 1);
        Checks.checkArgument(args[0] instanceof StringValue);
        try {
            // The argument must be an array whose first element is itself an array. For example,
            // in [[...]] the inner array is converted. Anything else throws JSONException.
            PixieConverter converter = Operations.toConverter(new JSONArray(((StringValue) args[0]).value).getJSONArray(0));
            converter.scope = this.evaluator;
            PixieValue result = converter.evaluate(taggedHolder);
            return this.kind == 0 ? undefined : result;
        } catch (JSONException e) {
            Operations.logThrowable("Unable to convert Custom Pixie to instruction", e);
            return undefined;
        }
    }
}
