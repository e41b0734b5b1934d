package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * One page of claim reports.
 */
public class ClaimInfoListBean implements Serializable {
}
