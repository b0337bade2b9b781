/*
 * Builds a single ConfigStore when constructed, from a client created by the factory with a plugin
 * installer and a module installer, the template string read from the config source, and the SDK
 * settings.
 */
package app.config2;

import configsource.ConfigSource;
import configstore.ConfigStore;
import configstore.ConfigStoreFactory;
import interceptors.BrandHeaderInterceptor;
import settings.SdkSettings;
import kotlinx.serialization.json.Json;

public final class ConfigHolder {
    public final ConfigStore config;

    public ConfigHolder(BrandHeaderInterceptor brandHeaderInterceptor, ConfigStoreFactory configStoreFactory, Json json, ConfigSource configSource, SdkSettings sdkSettings) {
        // The cast requires template.getValue() to yield a String; any other type throws
        // ClassCastException during construction.
        this.config = new ConfigStore(configStoreFactory.create(new PluginInstaller(brandHeaderInterceptor, 0), new ModuleInstaller(json, 0)), (String) configSource.template.getValue(), sdkSettings);
    }
}
