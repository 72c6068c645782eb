/*
 * Accepts only file names that begin with ".ae", whatever directory is passed.
 */
package app.reporting;

import java.io.File;
import java.io.FilenameFilter;

public final class AeFilenameFilter implements FilenameFilter {

    @Override
    public final boolean accept(File file, String str) {
        return str.startsWith(".ae");
    }
}
