// Stand-in for the app's backend: minimal H5 pages for the app's WebViews and the images its lists show.
package standin.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.imageio.ImageIO;

final class Pages {

    private Pages() {
    }

    /** Hosts that only serve pages: the H5 sites (m.*) and the search page the Find tab opens. */
    static boolean isPageHost(String host) {
        return host.startsWith("m.") || host.equals("www.baidu.com");
    }

    /** Paths on the API hosts that are pages or files rather than JSON. */
    static boolean serves(String path) {
        return path.contains("/app/h5/") || path.startsWith("staticweb/") || path.startsWith("common/");
    }

    static void serve(Call call) throws Exception {
        String lower = call.path.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
            call.send(200, "image/png", image(call.path));
        } else if (call.path.startsWith("staticweb/")) {
            call.json(404, notFound(call));
        } else {
            page(call);
        }
    }

    /** A small HTML page titled after the path (or its htmlName parameter). */
    static void page(Call call) throws Exception {
        String title = call.param("htmlName");
        if (title == null) {
            title = call.path.isEmpty() ? call.host : call.path;
        }
        title = escape(title);
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head>\n<body><h1>" + title + "</h1>"
                + "<p>" + escape(call.host) + "</p></body></html>\n";
        call.text(200, "text/html;charset=UTF-8", html);
    }

    /** A 64x64 PNG in a colour derived from the path, so different images look different. */
    private static byte[] image(String path) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() | 0x404040).getRGB();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static Map<String, Object> notFound(Call call) {
        Map<String, Object> body = new java.util.LinkedHashMap<>();
        body.put("code", false);
        body.put("info", "接口不存在: /" + call.path);
        body.put("data", null);
        return body;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
