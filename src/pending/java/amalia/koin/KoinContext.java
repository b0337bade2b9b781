/*
 * Holds a started Koin application inside a Holder and hands it out on request, throwing when none
 * has been started.
 */
package amalia.koin;

import app.flags.TaggedProvider;
import app.holder.Holder;
import org.koin.core.KoinApplication;

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException;

public final class KoinContext {
    public static final TaggedProvider cache = new TaggedProvider(8);
    public static volatile KoinContext instance;
    public Holder koinApp;

    /**
     * Returns holder.factory. A null holder or a null factory both throw, and the caller string is
     * appended to the message; for example, getKoin("init") yields a message ending in "before:
     * init".
     */
    public final KoinApplication getKoin(String caller) {
        Holder holder = koinApp;
        KoinApplication application;
        if (holder != null) {
            application = holder.factory;
        } else {
            application = null;
        }

        if (application != null) {
            return application;
        } else {
            throw new AmaliaInstallationException("AmaliaKoinContext has not been started. It must be started before: ".concat(caller));
        }
    }
}
