package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * Detail of one product.
 */
public class ProductDetailBean implements Serializable {
}
