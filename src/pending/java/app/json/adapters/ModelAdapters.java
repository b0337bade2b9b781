/*
 * Holds two lazily built values and uses them to turn JSON strings into achievement configuration,
 * progress and rules objects. The constructor's variant picks which pair of lambdas builds them: 1
 * and 2 are chosen explicitly, and any other value falls to the default pair. Nothing is built
 * until the first getValue. Every parse method decodes through jsonAdapterTwo and maps a null
 * decode to a fixed default.
 */
package app.json.adapters;

import com.squareup.moshi.JsonDataException;

public final class ModelAdapters {

    public final app.lang.Lazy jsonAdapterOne;
    public final app.lang.Lazy jsonAdapterTwo;

    public ModelAdapters(int variant) {
        switch (variant) {
            case 1:
                this.jsonAdapterOne = kotlin.LazyKt.lazy(new app.coroutines.SimpleLambda(28));
                this.jsonAdapterTwo = kotlin.LazyKt.lazy(new app.coroutines.LambdaTask(14, this));
                return;
            case 2:
                this.jsonAdapterOne = kotlin.LazyKt.lazy(new app.coroutines.SimpleLambda(29));
                this.jsonAdapterTwo = kotlin.LazyKt.lazy(new app.coroutines.LambdaTask(15, this));
                return;
            default:
                this.jsonAdapterOne = kotlin.LazyKt.lazy(new app.coroutines.SimpleLambda(25));
                this.jsonAdapterTwo = kotlin.LazyKt.lazy(new app.coroutines.LambdaTask(12, this));
                return;
        }
    }

    public app.achievement.AchievementConfiguration parseModel(String json) {
        try {
            Object result = ((app.parsing.JsonDecoder)jsonAdapterTwo.getValue()).decode(json);
            // A null decode and a JsonDataException both end at EMPTY; any other exception from
            // decode still propagates.
            if (result != null) {
                return (app.achievement.AchievementConfiguration)result;
            }
        }
        catch(JsonDataException e) {
            // Malformed JSON falls back to the empty configuration.
        }
        return app.achievement.AchievementConfiguration.EMPTY;
    }

    public app.achievement.AchievementProgress parseSize(String json) {
        app.achievement.AchievementProgress result = (app.achievement.AchievementProgress)((app.parsing.JsonDecoder)jsonAdapterTwo.getValue()).decode(json);
        // Unlike parseModel, a JsonDataException here reaches the caller; only a null result
        // becomes progress (0, 0).
        return result == null ? new app.achievement.AchievementProgress(0, 0) : result;
    }

    public app.achievement.AchievementRules parseItem(String json) {
        app.achievement.AchievementRules result = (app.achievement.AchievementRules)((app.parsing.JsonDecoder)jsonAdapterTwo.getValue()).decode(json);
        return result == null ? new app.achievement.AchievementRules(-1, "", null, null) : result;
    }
}
