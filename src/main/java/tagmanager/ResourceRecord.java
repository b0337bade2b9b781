/*
 * Mutable holder for a loaded resource: its creation and expiry times are fixed at construction,
 * while container id, version, properties and source can be assigned later.
 */
package tagmanager;

import java.util.HashMap;

public final class ResourceRecord {
    public final long createdAt;
    public String containerId;
    public String containerVersion;
    public final long expiresAt;
    public HashMap properties;
    public String source;

    public ResourceRecord(long createdAt, long expiresAt) {
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
    }
}
