package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * One page of invoice requests.
 */
public class InvoiceInfoListBean implements Serializable {
}
