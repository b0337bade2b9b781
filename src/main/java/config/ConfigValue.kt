package config

/** A configuration value, as app.util3.defaultConfigValue makes it. */
enum class ConfigValue { DEFAULT }
