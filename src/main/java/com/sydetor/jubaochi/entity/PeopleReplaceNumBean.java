package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * People-replacement count of one group.
 */
public class PeopleReplaceNumBean implements Serializable {
}
