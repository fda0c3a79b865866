// Stand-in for RxHttp's generated entry class (not served here): builds requests that OkHttp sends.
package k.f.i;

import okhttp3.OkHttpClient;

/**
 * p(url) is a form POST, k(url) a GET whose params go into the query. A url not starting with
 * http is resolved against AppConfig.baseUrl, the app's backend.
 */
public class RxHttp {

    static final OkHttpClient client = new OkHttpClient();

    public static t p(String url) {
        return new t(url, true);
    }

    public static t k(String url) {
        return new t(url, false);
    }
}
