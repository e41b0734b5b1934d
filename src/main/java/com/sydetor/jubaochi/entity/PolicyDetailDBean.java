package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * Detail of one policy.
 */
public class PolicyDetailDBean implements Serializable {
}
