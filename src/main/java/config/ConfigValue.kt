package config

/** Held nowhere in the first commit; written from its one line (app.util3.defaultConfigValue). */
enum class ConfigValue { DEFAULT }
