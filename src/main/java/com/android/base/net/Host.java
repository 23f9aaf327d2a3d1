/*
 * Picks base URLs for several backends from one static environment string and lets a system
 * property redirect any of them. setCurrentEnv stores the string. api, apiMiddleShinet, apiMiddle,
 * apiFE and apiHit each map it to a URL constant and pass the result through local. currentEnv
 * reduces the same string to one of four labels. Every switch treats an unmatched value as
 * production.
 */
package com.android.base.net;

import com.android.base.application.PkgModifyManager;

public class Host {

    public static final String ENV_PRODUCTION = "production";
    public static final String ENV_DEBUG = "debug";
    public static final String ENV_TEST = "_test";
    public static final String ENV_STAGING = "staging";
    public static final String ENV_DEV = "dev";
    public static final String ENV_RELEASE = "release";

    /**
     * Switching on a null String throws NullPointerException, so setCurrentEnv must be given a
     * non-null value before any lookup.
     */
    private static String currentEnv;

    private static final String API_HIT_PRODUCTION = "http://dataag.mainhost.example/data/v1?project=mvp";
    private static final String API_HIT_STAGING = "http://dataag.mainhost.example/data/v1?project=test";
    private static final String API_HIT_TEST = "http://dataag.mainhost.example/data/v1?project=test";
    private static final String API_HIT_DEV = "http://dataag.mainhost.example/data/v1?project=test";

    /**
     * These are computed once, when Host is first loaded, by appending
     * PkgModifyManager.strategy().businessServerPrefix(). Later changes to that prefix are not
     * seen.
     */
    public static final String API_PRODUCTION = "https://bp-api.prodhost.example/"+ PkgModifyManager.strategy().businessServerPrefix();
    public static final String API_STAGING = "https://bp-api.prodhost.example/"+ PkgModifyManager.strategy().businessServerPrefix();
    public static final String API_TEST = "http://bp-api.testhost.example/"+ PkgModifyManager.strategy().businessServerPrefix();
    public static final String API_DEV = "http://bp-api.testhost.example/"+ PkgModifyManager.strategy().businessServerPrefix();

    public static final String API_ZM_PRODUCTION = "https://app.mainhost.example/";
    public static final String API_ZM_STAGING = "http://app-staging.mainhost.example/";
    public static final String API_ZM_TEST = "http://test-nap.testhost.example/nap-api/";
    public static final String API_ZM_DEV = "http://192.168.100.220:8080/nap-api/";
    public static final String API_ZM_TEST_AD = "http://test-tap.testhost.example/nap-api/";

    public static final String API_PRODUCTION_MIDDLE = "https://user.prodhost.example/";
    public static final String API_TEST_MIDDLE = "http://test-app.testhost.example/";
    public static final String API_STAGING_MIDDLE = "https://user.prodhost.example/";
    public static final String API_DEV_MIDDLE = "http://test-app.testhost.example/";

    public static final String API_PRODUCTION_FE = "https://privacyh5.prodhost.example/";
    public static final String API_TEST_FE = "http://www.testhost.example:8429/";
    public static final String API_STAGING_FE = "https://privacyh5.prodhost.example/";
    public static final String API_DEV_FE = "http://www.testhost.example:8429/";

    public static final String API_PRODUCTION_MIDDLE_SHINET = "https://bp-api.prodhost.example/";
    public static final String API_TEST_MIDDLE_SHINET = "http://bp-api.testhost.example/";
    public static final String API_STAGING_MIDDLE_SHINET = "https://bp-api.prodhost.example/";
    public static final String API_DEV_MIDDLE_SHINET = "http://bp-api.testhost.example/";

    /**
     * With the system property app.host set (e.g. http://127.0.0.1:8080/), url's scheme and host are
     * replaced by it; otherwise url is returned as given.
     */
    public static String local(String url) {
        String local = System.getProperty("app.host");
        // The pattern needs a slash after the host, so a URL with no path comes back unchanged.
        // Only the first match is replaced, and the property gains a trailing slash if it lacks
        // one. Example: a property with no trailing slash and a URL whose path is nap-api/ gives
        // the property, a slash, then nap-api/.
        return local == null ? url : url.replaceFirst("^https?://[^/]+/", local.endsWith("/") ? local : local + "/");
    }

    /**
     * set current env
     *
     * @param env
     */
    public static void setCurrentEnv(String env) {

        // Any string is accepted, and unmatched ones act as production in every lookup.
        currentEnv = env;
    }

    public static String api() {

        String host = "";
        // debug shares the dev URL, and release and unknown values share production.
        switch (currentEnv) {
            case ENV_DEBUG:
            case ENV_DEV:
                host = API_DEV;
                break;
            case ENV_TEST:
                host = API_TEST;
                break;
            case ENV_STAGING:
                host = API_STAGING;
                break;
            case ENV_PRODUCTION:
            case ENV_RELEASE:
            default:
                host = API_PRODUCTION;
                break;
        }
        // local runs on every call, so a later app.host value still applies to new lookups.
        return local(host);
    }

    public static String apiMiddleShinet() {

        String host = "";
        switch (currentEnv) {
            case ENV_DEBUG:
            case ENV_DEV:
                host = API_DEV_MIDDLE_SHINET;
                break;
            case ENV_TEST:
                host = API_TEST_MIDDLE_SHINET;
                break;
            case ENV_STAGING:
                host = API_STAGING_MIDDLE_SHINET;
                break;
            case ENV_PRODUCTION:
            case ENV_RELEASE:
            default:
                host = API_PRODUCTION_MIDDLE_SHINET;
                break;
        }
        return local(host);
    }

    public static String apiMiddle() {

        String host = "";
        switch (currentEnv) {
            case ENV_DEBUG:
            case ENV_DEV:
                host = API_DEV_MIDDLE;
                break;
            case ENV_TEST:
                host = API_TEST_MIDDLE;
                break;
            case ENV_STAGING:
                host = API_STAGING_MIDDLE;
                break;
            case ENV_PRODUCTION:
            case ENV_RELEASE:
            default:
                host = API_PRODUCTION_MIDDLE;
                break;
        }
        return local(host);
    }

    public static String apiFE() {

        String host = "";
        switch (currentEnv) {
            case ENV_DEBUG:
            case ENV_DEV:
                host = API_DEV_FE;
                break;
            case ENV_TEST:
                host = API_TEST_FE;
                break;
            case ENV_STAGING:
                host = API_STAGING_FE;
                break;
            case ENV_PRODUCTION:
            case ENV_RELEASE:
            default:
                host = API_PRODUCTION_FE;
                break;
        }
        return local(host);
    }

    public static String currentEnv() {

        String env = "";
        // These labels differ from the API mapping: debug reports test here, and release falls to
        // production through default.
        switch (currentEnv) {
            case ENV_DEV:
                env = "dev";
                break;
            case ENV_DEBUG:
            case ENV_TEST:
                env = "test";
                break;
            case ENV_STAGING:
                env = "staging";
                break;
            case ENV_PRODUCTION:
            default:
                env = "production";
                break;
        }
        return env;
    }

    public static String apiHit() {

        String hitHost;
        // Unlike the other lookups, debug maps here to the production URL rather than the dev one.
        switch (currentEnv) {
            case ENV_DEV:
                hitHost = API_HIT_DEV;
                break;
            case ENV_TEST:
                hitHost = API_HIT_TEST;
                break;
            case ENV_STAGING:
                hitHost = API_HIT_STAGING;
                break;
            case ENV_DEBUG:
            case ENV_PRODUCTION:
            default:
                hitHost = API_HIT_PRODUCTION;
                break;
        }
        return local(hitHost);
    }
}
