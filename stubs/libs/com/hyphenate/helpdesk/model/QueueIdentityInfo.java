// Stand-in for Easemob / Hyphenate helpdesk SDK (com.hyphenate.helpdesk.model): the agent queue (skill group) a chat goes to.
package com.hyphenate.helpdesk.model;

public class QueueIdentityInfo {

    private final String queueName;

    QueueIdentityInfo(String queueName) {
        this.queueName = queueName;
    }

    public String getQueueName() {
        return queueName;
    }
}
