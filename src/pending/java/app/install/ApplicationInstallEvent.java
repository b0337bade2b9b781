/*
 * Describes an application-install tracking event as a SchemaEvent, with a fixed Iglu schema URI
 * and no payload fields.
 */
package app.install;

import java.util.Map;

import collections.EmptyMap;
import events.SchemaEvent;

public final class ApplicationInstallEvent extends SchemaEvent {
    public static final int SCHEMA_VERSION = 0;

    @Override
    public final String getSchema() {
        return "iglu:com.snowplowanalytics.mobile/application_install/jsonschema/1-0-0";
    }

    @Override
    public final Map getData() {
        // The payload is always the shared empty map, because the schema alone identifies this
        // event.
        return EmptyMap.INSTANCE;
    }
}
