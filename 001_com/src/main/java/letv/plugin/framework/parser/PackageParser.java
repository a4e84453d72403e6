package letv.plugin.framework.parser;

import android.content.pm.PackageInfo;

/**
 * The framework's record of a parsed widget package.
 */
public final class PackageParser {

    /**
     * Holds only nested types, so it is never instantiated.
     */
    private PackageParser() {
    }

    /**
     * A widget package as its apk declares it.
     */
    public static final class Package {
        /**
         * Fixed once the record is made; the field cannot be reassigned.
         */
        public final PackageInfo packageInfo;

        public Package(PackageInfo packageInfo) {
            this.packageInfo = packageInfo;
        }
    }
}
