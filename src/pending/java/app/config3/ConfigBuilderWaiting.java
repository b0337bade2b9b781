package app.config3;

// Lines of app/config3/ConfigBuilder.java set aside unchanged (s9, signin): hashCode's and
// toString's steps go through outlined helpers held nowhere (app.coroutines.StringUtils.hashStep,
// app.strings.StringBuilders.create/append, app.continuation2.GeneralUtils.finish: the build's
// GeneralUtils has no finish); the class in the build does the same steps inline (hashStep(s, h,
// m) is (h + s.hashCode()) * m; the builders append their parts in order). They go back when the
// helpers are in.

// ConfigBuilder: the imports of the lines below
import app.continuation2.GeneralUtils;
import app.coroutines.StringUtils;
import app.strings.StringBuilders;

// ConfigBuilder.hashCode, after its first line
        int hash1 = StringUtils.hashStep(this.countryCode, hash, 31);
        int hash2 = StringUtils.hashStep(this.baseUrl, hash1, 31);
        int hash3 = StringUtils.hashStep(this.appVersion, hash2, 923521);
        return StringUtils.hashStep(this.appSiteName, hash3, 31);

// ConfigBuilder.toString, after its comment
        StringBuilder m = StringBuilders.create("Builder(clientId=", str, ", countryCode=", str2, ", baseUrl=");
        StringBuilders.append(m, str3, ", appVersion=", str4,
                ", analyticsDelegate=null, appSiteLogo=null, appSiteLogoDark=null, appSiteName=");
        return GeneralUtils.finish(m, str5, ", oldClientId=null)");
