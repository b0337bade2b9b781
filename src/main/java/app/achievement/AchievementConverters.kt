package app.achievement

import androidx.room.TypeConverter
import app.achievement.model.AchievementConfiguration
import app.achievement.model.AchievementProgress
import app.achievement.model.AchievementRules
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.wrapper.Serializer

private val gson = Gson()

// Each converter also carries the members that the adapters and queries call: the
// lazily made serializer that the insert and update adapters write with, and the readers that the
// queries read with (fromString, and toProgress, toImages, toConfiguration, toRules).

/** Stores an achievement's progress as JSON. */
class AchievementProgressConverter {
    @TypeConverter fun encode(value: AchievementProgress?): String? = value?.let(gson::toJson)
    @TypeConverter fun decode(value: String?): AchievementProgress? = value?.let { gson.fromJson(it, AchievementProgress::class.java) }
    val serializer = lazy { Serializer(gson) }
    fun fromString(value: String): AchievementProgress? = decode(value)
    fun toProgress(value: String): AchievementProgress? = decode(value)
}

/** Stores an achievement's images as a JSON array. */
class AchievementImageConverter {
    @TypeConverter fun encode(value: List<AchievementImage>): String = gson.toJson(value)
    @TypeConverter fun decode(value: String): List<AchievementImage> =
        gson.fromJson(value, object : TypeToken<List<AchievementImage>>() {}.type)
    val serializer = lazy { Serializer(gson) }
    fun fromString(value: String): List<AchievementImage> = decode(value)
    fun toImages(value: String): List<AchievementImage> = decode(value)
}

/** Stores an achievement's configuration as JSON. */
class AchievementConfigurationConverter {
    @TypeConverter fun encode(value: AchievementConfiguration?): String? = value?.let(gson::toJson)
    @TypeConverter fun decode(value: String?): AchievementConfiguration? = value?.let { gson.fromJson(it, AchievementConfiguration::class.java) }
    val serializer = lazy { Serializer(gson) }
    fun fromString(value: String): AchievementConfiguration? = decode(value)
    fun toConfiguration(value: String): AchievementConfiguration? = decode(value)
}

/** Stores an achievement's rules as JSON. */
class AchievementRulesConverter {
    @TypeConverter fun encode(value: AchievementRules?): String? = value?.let(gson::toJson)
    @TypeConverter fun decode(value: String?): AchievementRules? = value?.let { gson.fromJson(it, AchievementRules::class.java) }
    val serializer = lazy { Serializer(gson) }
    fun fromString(value: String): AchievementRules? = decode(value)
    fun toRules(value: String): AchievementRules? = decode(value)
}
