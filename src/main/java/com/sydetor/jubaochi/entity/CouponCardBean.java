package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * A coupon card of the user.
 */
public class CouponCardBean implements Serializable {
}
