/*
 * Drives a ViewPager from a list of strings, creating one centered black TextView per page with
 * the string at that position as its text and page title. Pages are matched back to the data by
 * their text, so after the list changes, notifyDataSetChanged keeps, moves or drops each page by
 * looking up its text.
 */
package com.sydetor.jubaochi.test;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 示例数据适配器
 * 实现 PagerAdapter，与 ViewPager 绑定
 */
public class ExamplePagerAdapter extends PagerAdapter {

    private List<String> items;

    public ExamplePagerAdapter(List<String> list) {
        this.items = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return items==null?0:items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView view = new TextView(container.getContext());
        view.setText(items.get(position));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setTextSize(24);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // With duplicate strings, indexOf returns the first match, so pages with equal text report
        // the same index.
        String strings = ((TextView) object).getText().toString();

        // 若当前条目仍在数据源中，则返回其在数据源中的位置；
        // 若当前条目被删除了，即已经不存在与数据源中，则返回 POSITION_NONE
        int index = items.indexOf(strings);
        if (index >= 0) {
            return index;
        }

        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position);
    }
}
