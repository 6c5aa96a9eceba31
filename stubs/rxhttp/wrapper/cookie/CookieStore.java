/*
 * Stand-in for RxHttp's CookieStore (library not served): an OkHttp CookieJar that keeps cookies
 * in memory and writes them to the given file, one "domain<TAB>Set-Cookie value" line each,
 * read back when constructed. Expired cookies are neither sent nor written.
 */
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {

    private final File file;
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public CookieStore(File file) {
        this.file = file;
        try {
            for (String line : Files.readAllLines(file.toPath())) {
                String[] f = line.split("\t", 2);
                Cookie c = Cookie.parse(new HttpUrl.Builder().scheme("http").host(f[0]).build(), f[1]);
                if (c != null) cookies.put(c.name() + ";" + c.domain() + ";" + c.path(), c);
            }
        } catch (IOException | RuntimeException e) {
            // no file yet, or an unreadable one: start with no cookies
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie c : list) cookies.put(c.name() + ";" + c.domain() + ";" + c.path(), c);
        List<String> lines = new ArrayList<>();
        for (Cookie c : cookies.values()) {
            if (c.expiresAt() > System.currentTimeMillis()) lines.add(c.domain() + "\t" + c);
        }
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), lines);
        } catch (IOException e) {
            // the cookies stay in memory for this run
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        for (Cookie c : cookies.values()) {
            if (c.expiresAt() > System.currentTimeMillis() && c.matches(url)) out.add(c);
        }
        return out;
    }
}
