// Stand-in for the app's backend: one page of a list, in the shape the app's *ListBean classes read.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Paging {

    private Paging() {
    }

    /**
     * Page pageNum (from 1) of size items: {"entitys": [...], "currentPageNum", "perPageSize",
     * "totalNum", "totalPageNum"}. A page past the end has no entities.
     */
    static Map<String, Object> page(List<? extends Object> all, int pageNum, int size) {
        if (pageNum < 1) {
            pageNum = 1;
        }
        if (size < 1) {
            size = 20;
        }
        int from = Math.min(all.size(), (pageNum - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("entitys", new ArrayList<Object>(all.subList(from, to)));
        page.put("currentPageNum", pageNum);
        page.put("perPageSize", size);
        page.put("totalNum", all.size());
        page.put("totalPageNum", (all.size() + size - 1) / size);
        return page;
    }
}
