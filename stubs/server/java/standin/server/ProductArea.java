// Stand-in for the app's backend: the product list and its filter terms.
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ProductArea {

    /** Request keys that are not product fields. */
    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList("isMax", "payType", "pageIndex", "pageSize"));

    private ProductArea() {
    }

    /**
     * Valid products as ProductInfoBean entries, paged (pageIndex, pageSize) as ProductInfoListBean.
     * The JSON body filters them: payType is the productType (SINGLE_/ANNUAL_/GROUP_PRODUCT_TYPE),
     * isMax "1" keeps the home page's featured ones, and any other key naming a product field
     * (the filter terms' codes, e.g. insurerId, productCategory) must equal that field.
     */
    static void maxProductInfo(Call call) throws Exception {
        Map<String, String> filters = call.allParams();
        String type = call.param("payType");
        boolean featured = "1".equals(call.param("isMax"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : call.store.seedList("products")) {
            if (!AppArea.valid(p)
                    || (type != null && !type.equals(p.get("productType")))
                    || (featured && !"1".equals(String.valueOf(p.get("isMax"))))
                    || !matches(p, filters)) {
                continue;
            }
            out.add(new LinkedHashMap<>(p));
        }
        AppArea.sortBy(out, "orderBy", false);
        call.ok(Paging.page(out, call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
    }

    private static boolean matches(Map<String, Object> product, Map<String, String> filters) {
        for (Map.Entry<String, String> f : filters.entrySet()) {
            if (NOT_FILTERS.contains(f.getKey()) || f.getValue().trim().isEmpty() || !product.containsKey(f.getKey())) {
                continue;
            }
            if (!f.getValue().trim().equals(String.valueOf(product.get(f.getKey())))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Filter terms for one productType (ProductFilterTypeBean list): for each term of the seed's
     * productTerms, {"code", "name", "info": [{"name": value sent back, "value": label shown}]}
     * with one entry per distinct value among that type's valid products.
     */
    static void allProductTerm(Call call) throws Exception {
        String type = call.param("productType");
        List<Map<String, Object>> products = new ArrayList<>();
        for (Map<String, Object> p : call.store.seedList("products")) {
            if (AppArea.valid(p) && (type == null || type.equals(p.get("productType")))) {
                products.add(p);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> term : call.store.seedList("productTerms")) {
            String code = String.valueOf(term.get("code"));
            Object labelField = term.get("labelField") == null ? code : term.get("labelField");
            Map<String, Map<String, Object>> values = new LinkedHashMap<>();
            for (Map<String, Object> p : products) {
                Object v = p.get(code);
                if (v == null || String.valueOf(v).isEmpty() || values.containsKey(String.valueOf(v))) {
                    continue;
                }
                Map<String, Object> value = new LinkedHashMap<>();
                value.put("name", String.valueOf(v));
                value.put("value", String.valueOf(p.get(labelField)));
                value.put("check", false);
                values.put(String.valueOf(v), value);
            }
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("code", code);
            t.put("name", term.get("name"));
            t.put("info", new ArrayList<>(values.values()));
            out.add(t);
        }
        call.ok(out);
    }
}
