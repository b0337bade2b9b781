/*
 * Holds five public, mutable string settings and gives them value semantics: equals compares all
 * five fields, hashCode folds them in a fixed order through StringUtils.hashStep, and toString
 * prints them in a Builder(...) text form. Every field must be non-null before equals or hashCode
 * runs, because each field is dereferenced directly.
 */
package app.config3;

import app.continuation2.GeneralUtils;
import app.coroutines.StringUtils;
import app.strings.StringBuilders;

public final class ConfigBuilder {
    public String baseUrl;
    public String clientId;
    public String countryCode;
    public String appVersion;
    public String appSiteName;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConfigBuilder) {
                ConfigBuilder configBuilder = (ConfigBuilder) obj;
                // Calls equals on this instance's fields, so a null field here throws
                // NullPointerException, while a null field only on the other instance just makes
                // the result false.
                if (this.clientId.equals(configBuilder.clientId) && this.countryCode.equals(configBuilder.countryCode) && this.baseUrl.equals(configBuilder.baseUrl) && this.appVersion.equals(configBuilder.appVersion) && this.appSiteName.equals(configBuilder.appSiteName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields enter in the order clientId, countryCode, baseUrl, appVersion, appSiteName, and
        // the appVersion step multiplies by 923521 instead of 31; reordering the steps or changing
        // a multiplier keeps equal objects hashing alike but changes every hash value.
        int hash = this.clientId.hashCode() * 31;
        int hash1 = StringUtils.hashStep(this.countryCode, hash, 31);
        int hash2 = StringUtils.hashStep(this.baseUrl, hash1, 31);
        int hash3 = StringUtils.hashStep(this.appVersion, hash2, 923521);
        return StringUtils.hashStep(this.appSiteName, hash3, 31);
    }

    @Override
    public final String toString() {
        // Names in the text that are not fields of this class, such as analyticsDelegate and
        // oldClientId, are written as the literal null every time.
        StringBuilder builder = StringBuilders.create("Builder(clientId=", this.clientId, ", countryCode=", this.countryCode, ", baseUrl=");
        StringBuilders.append(builder, this.baseUrl, ", appVersion=", this.appVersion,
                ", analyticsDelegate=null, appSiteLogo=null, appSiteLogoDark=null, appSiteName=");
        return GeneralUtils.finish(builder, this.appSiteName, ", oldClientId=null)");
    }
}
