/*
 * Builds a sequence number as prefix, a dot, uri and a shared counter masked non-negative, e.g.
 * prefix "p", uri "u", count 5 gives "p.u5".
 */
package anetwork.channel.h;

import java.util.concurrent.atomic.AtomicInteger;

public class b {

    private static final int b = 0x7FFFFFFF;

    private static AtomicInteger a = new AtomicInteger(0);

    public static String createSeqNo(String prefix, String uri) {

        StringBuilder sb = new StringBuilder(16);
        if (prefix != null) {
            sb.append(prefix).append('.');
        }
        if (uri != null) {
            // Without a uri the counter is not advanced.
            sb.append(uri).append((a.incrementAndGet()) & b);
        }
        return sb.toString();
    }
}
