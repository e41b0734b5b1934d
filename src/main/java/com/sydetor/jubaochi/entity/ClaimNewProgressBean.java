package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * One step of a claim's progress.
 */
public class ClaimNewProgressBean implements Serializable {
}
