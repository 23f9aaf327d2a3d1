/*
 * Holds one PkgStrategyInterface, created when the class loads and handed out by strategy(), plus
 * a nested abt holder with a single instance.
 */
package com.android.base.application;

public class PkgModifyManager {

    private static final PkgStrategyInterface strategy = new PkgData();

    public static PkgStrategyInterface strategy() {
        return strategy;
    }

    /**
     * AB-test holder, made on first use.
     */
    public static final class abt {
        private static final abt INSTANCE = new abt();

        public static abt getInstance() {
            return INSTANCE;
        }
    }
}
