package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * One page of coupon cards.
 */
public class CouponCardListBean implements Serializable {
}
