// Stand-in for RxHttp's generated entry class and its param builder (not served here): collects
// the params of one request, which OkHttp sends.
package rxhttp.wrapper.param;

import com.prinonix.manufacture.config.AppConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * postForm(url) is a form POST, get(url) a GET whose params go into the query. A url not starting
 * with http is resolved against AppConfig.baseUrl, the app's backend.
 */
public class RxHttp {

    static final OkHttpClient client = new OkHttpClient();

    private final String url;
    private final boolean post;
    private final Map<String, Object> params = new LinkedHashMap<>();

    RxHttp(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(url, true);
    }

    public static RxHttp get(String url) {
        return new RxHttp(url, false);
    }

    /**
     * Adds a param; a null value is not sent.
     */
    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * The answer's JSON body parsed into the given class.
     */
    public <T> ObservableCall<T> asClass(Class<T> type) {
        return new ObservableCall<>(this, type);
    }

    Request build() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url.startsWith("http") ? url : AppConfig.baseUrl + url).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() == null) {
                continue;
            }
            if (post) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            } else {
                httpUrl.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        Request.Builder request = new Request.Builder().url(httpUrl.build());
        return post ? request.post(form.build()).build() : request.get().build();
    }
}
