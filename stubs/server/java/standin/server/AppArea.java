// Stand-in for the app's backend: home screen data (banners, function bar, notices) and the version check.
package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AppArea {

    private AppArea() {
    }

    /**
     * Banners of one module (params moduleType, moduleIdentity as BannerModel sends them), valid
     * ones only, in their "sort" order. Fields as BannerBean is read: bannerImgUrl, bannerUrl.
     */
    static void banners(Call call) throws Exception {
        String type = call.param("moduleType");
        String identity = call.param("moduleIdentity");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : call.store.seedList("banners")) {
            if (!valid(b)
                    || (type != null && !type.equals(b.get("moduleType")))
                    || (identity != null && !identity.equals(b.get("moduleIdentity")))) {
                continue;
            }
            out.add(new LinkedHashMap<>(b));
        }
        sortBy(out, "sort", false);
        call.ok(out);
    }

    /**
     * The home function bar (MainFunctionBean list): valid entries, heaviest columnWeight first.
     * packageAndroidUrl names the screen to open, h5Url and columnName go to it as loadUrl and
     * titleStr, flag asks for a signed-in user.
     */
    static void operationBar(Call call) throws Exception {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : call.store.seedList("operationBar")) {
            if (valid(e)) {
                out.add(new LinkedHashMap<>(e));
            }
        }
        sortBy(out, "columnWeight", true);
        call.ok(out);
    }

    /**
     * Notices of a platform (param platform) grouped as MainLoopInfoListBean: list1 home notices,
     * list2 policy news, list3 headlines (by each notice's listType), newest first.
     */
    static void defaultNotice(Call call) throws Exception {
        String platform = call.param("platform");
        Map<String, Object> data = new LinkedHashMap<>();
        for (int i = 1; i <= 3; i++) {
            List<Map<String, Object>> group = new ArrayList<>();
            for (Map<String, Object> n : call.store.seedList("notices")) {
                if (valid(n) && Store.num(n.get("listType")) == i
                        && (platform == null || platform.equals(n.get("platform")))) {
                    group.add(new LinkedHashMap<>(n));
                }
            }
            Collections.sort(group, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime")));
                }
            });
            data.put("list" + i, group);
        }
        call.ok(data);
    }

    /**
     * Compares the app's versionCode with the published version (VersionUpdateBean):
     * needUpgrade when older than the latest, mustUpgrade when older than minVersionCode.
     */
    static void versionUpdate(Call call) throws Exception {
        Map<String, Object> latest = call.store.seedObject("version");
        long current = Store.num(call.param("versionCode"));
        long newest = Store.num(latest.get("versionCode"));
        long minimum = Store.num(latest.get("minVersionCode"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("versionCode", newest);
        data.put("versionName", latest.get("versionName"));
        data.put("url", latest.get("url"));
        data.put("description", latest.get("description"));
        data.put("needUpgrade", current < newest);
        data.put("mustUpgrade", current < minimum);
        call.ok(data);
    }

    // ------------------------------------------------------------------ helpers

    /** An entry without isValid counts as valid; isValid 0 hides it. */
    static boolean valid(Map<String, Object> m) {
        return m.get("isValid") == null || Store.num(m.get("isValid")) == 1;
    }

    static void sortBy(List<Map<String, Object>> list, final String key, final boolean descending) {
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int c = Long.compare(Store.num(a.get(key)), Store.num(b.get(key)));
                if (c == 0) {
                    // date-time strings ("yyyy-MM-dd HH:mm:ss") order as text
                    c = String.valueOf(a.get(key)).compareTo(String.valueOf(b.get(key)));
                }
                return descending ? -c : c;
            }
        });
    }
}
