/*
 * Builds a ServiceProvider from a service source, a base URL read from the config and the client
 * settings, in a setup recorded in kind. The first constructor sets kind to 1 and pairs an API-key
 * dispatcher with the keyed base URL. The second uses the alternate base URL for kind 2 and the
 * default base URL otherwise, each with a header interceptor installer. The provider is built once
 * and returned unchanged by getProvider.
 */
package app.reporting;

import app.config2.ClientModuleInstaller;
import app.config2.PluginInstaller;
import app.dispatch8.ActionDispatcher;
import interceptors.ApiKeyInterceptor;
import interceptors.BrandHeaderInterceptor;
import services.ServiceFactory;
import services.ServiceProvider;
import config.ServiceConfig;
import sources.ServiceSource;
import serialization.JsonCodec;
import settings.ClientSettings;

public final class ServiceBinding {
    public final int kind;
    public final ServiceProvider provider;

    public ServiceBinding(ApiKeyInterceptor apiKeyInterceptor, ServiceConfig config, ServiceFactory factory, ClientSettings settings, JsonCodec json) {
        this.kind = 1;
        // getValue's result is cast to String, so a non-string value fails with
        // ClassCastException.
        String value = (String) config.keyedBaseUrl.getValue();
        ActionDispatcher dispatcher = new ActionDispatcher(15, apiKeyInterceptor);
        ClientModuleInstaller installer = new ClientModuleInstaller(json,  3);
        ServiceSource source = factory.create(dispatcher, installer);
        this.provider = new ServiceProvider(source, value, settings);
    }

    public final ServiceProvider getProvider() {
        return this.provider;
    }

    public ServiceBinding(ServiceFactory factory, JsonCodec json, BrandHeaderInterceptor interceptor, ServiceConfig config, ClientSettings settings, int kind) {
        this.kind = kind;
        switch (kind) {
            case 2: {
                ServiceSource source = factory.create(new PluginInstaller(interceptor, 3), new ClientModuleInstaller(json,  4));
                String value = (String) config.alternateBaseUrl.getValue();
                this.provider = new ServiceProvider(source, value, settings);
                return;
            }
            // Any kind other than 2 builds the default setup here, so kind 1 from this constructor
            // differs from kind 1 set by the first one.
            default: {
                ServiceSource source = factory.create(new PluginInstaller(interceptor, 1), new ClientModuleInstaller(json,  1));
                String value = (String) config.defaultBaseUrl.getValue();
                this.provider = new ServiceProvider(source, value, settings);
                return;
            }
        }
    }
}
