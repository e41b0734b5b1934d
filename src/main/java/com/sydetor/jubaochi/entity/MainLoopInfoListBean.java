/*
 * Groups three lists of MainLoopInfoBean entries. Each list is stored and returned as the very
 * reference passed to its setter, with no copy or null replacement, so changes a caller makes to a
 * list show through the bean.
 */
package com.sydetor.jubaochi.entity;

import java.util.List;

public class MainLoopInfoListBean {

    private List<MainLoopInfoBean> list1;  //首页轮播图
    private List<MainLoopInfoBean> list3;  //保险头条
    private List<MainLoopInfoBean> list2;  //政策要闻

    public List<MainLoopInfoBean> getList1() {
        return list1;
    }

    public void setList1(List<MainLoopInfoBean> list1) {
        this.list1 = list1;
    }

    public List<MainLoopInfoBean> getList3() {
        return list3;
    }

    public void setList3(List<MainLoopInfoBean> list3) {
        this.list3 = list3;
    }

    public List<MainLoopInfoBean> getList2() {
        return list2;
    }

    public void setList2(List<MainLoopInfoBean> list2) {
        this.list2 = list2;
    }

    /**
     * Follows declaration order list1, list3, list2 and renders each through the list's own
     * toString, printing null for an unset list.
     */
    @Override
    public String toString() {
        return "MainLoopInfoListBean{" +
                "list1=" + list1 +
                ", list3=" + list3 +
                ", list2=" + list2 +
                '}';
    }
}
