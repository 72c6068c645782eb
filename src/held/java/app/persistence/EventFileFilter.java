/*
 * Filename filter that accepts names starting with "event". Kind 0 also rejects names ending in an
 * underscore, so with kind 0 "event1" passes and "event1_" does not, while any other kind accepts
 * both.
 */
package app.persistence;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventFileFilter implements FilenameFilter {

    public final int kind;

    public EventFileFilter(int i) {
        this.kind = i;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (kind) {
            case 0: {
                Charset charset = CrashlyticsReportPersistence.d;
                return str.startsWith("event") && !str.endsWith("_");
            }
            default: {
                Charset charset = CrashlyticsReportPersistence.d;
                return str.startsWith("event");
            }
        }
    }
}
