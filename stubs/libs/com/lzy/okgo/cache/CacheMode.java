// Stand-in for OkGo 3.x (com.lzy.okgo): cache modes. Only NO_CACHE is used, so no response cache is kept.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Every request goes to the network; nothing is stored. */
    NO_CACHE
}
