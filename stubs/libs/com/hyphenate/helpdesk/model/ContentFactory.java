// Stand-in for Easemob / Hyphenate helpdesk SDK (com.hyphenate.helpdesk.model): makes the chat detail objects.
package com.hyphenate.helpdesk.model;

public class ContentFactory {

    /** A new visitor info, or the given one to fill in further. */
    public static VisitorInfo createVisitorInfo(VisitorInfo info) {
        return info != null ? info : new VisitorInfo();
    }

    public static QueueIdentityInfo createQueueIdentityInfo(String queueName) {
        return new QueueIdentityInfo(queueName);
    }
}
