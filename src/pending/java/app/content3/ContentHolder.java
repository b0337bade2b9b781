/*
 * Builds one ContentRepository at construction from a factory-made component, the current settings
 * value and the SDK settings, and exposes it as contentModel.
 */
package app.content3;

import repository.ContentRepository;
import repository.RepositoryFactory;

import config.ConfigStore;

import serialization.Json;

import app.amalia.settings.AmaliaSdkSettings;

import app.config2.ClientModuleInstaller;
import app.config2.PluginInstaller;

import interceptors.BrandHeaderInterceptor;

/**
 * Wrapper for the ContentRepository
 */
public final class ContentHolder {

    public final ContentRepository contentModel;

    public ContentHolder(BrandHeaderInterceptor brandHeaderInterceptor, RepositoryFactory repositoryFactory, Json json, ConfigStore configStore, AmaliaSdkSettings amaliaSdkSettings) {
        PluginInstaller pluginInstaller = new PluginInstaller(brandHeaderInterceptor, 2);
        ClientModuleInstaller clientModuleInstaller = new ClientModuleInstaller(json, 2);
        var repositoryComponent = repositoryFactory.create(pluginInstaller, clientModuleInstaller);
        // The settings state's current value must be a String. It is read once here, so later
        // changes to it are not passed to the repository.
        String value = (String) configStore.settingsState.getValue();
        contentModel = new ContentRepository(repositoryComponent, value, amaliaSdkSettings);
    }
}
