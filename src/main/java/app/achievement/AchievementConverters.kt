package app.achievement

import androidx.room.TypeConverter
import app.achievement.model.AchievementConfiguration
import app.achievement.model.AchievementProgress
import app.achievement.model.AchievementRules
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

private val gson = Gson()

/** Stores an achievement's progress as JSON. */
class AchievementProgressConverter {
    @TypeConverter fun encode(value: AchievementProgress?): String? = value?.let(gson::toJson)
    @TypeConverter fun decode(value: String?): AchievementProgress? = value?.let { gson.fromJson(it, AchievementProgress::class.java) }
}

/** Stores an achievement's images as a JSON array. */
class AchievementImageConverter {
    @TypeConverter fun encode(value: List<AchievementImage>): String = gson.toJson(value)
    @TypeConverter fun decode(value: String): List<AchievementImage> =
        gson.fromJson(value, object : TypeToken<List<AchievementImage>>() {}.type)
}

/** Stores an achievement's configuration as JSON. */
class AchievementConfigurationConverter {
    @TypeConverter fun encode(value: AchievementConfiguration?): String? = value?.let(gson::toJson)
    @TypeConverter fun decode(value: String?): AchievementConfiguration? = value?.let { gson.fromJson(it, AchievementConfiguration::class.java) }
}

/** Stores an achievement's rules as JSON. */
class AchievementRulesConverter {
    @TypeConverter fun encode(value: AchievementRules?): String? = value?.let(gson::toJson)
    @TypeConverter fun decode(value: String?): AchievementRules? = value?.let { gson.fromJson(it, AchievementRules::class.java) }
}
