package com.android.treasurepool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.entity.InsuranceBuyCommonBean;
import com.sydetor.jubaochi.entity.LoginNewInfoBean;
import com.sydetor.jubaochi.entity.UserNewInfoBean;
import com.sydetor.jubaochi.ui.activity.InsuranceBuyNewActivity;
import com.sydetor.jubaochi.ui.activity.InsuranceConfirmNewActivity;
import com.sydetor.jubaochi.ui.adapter.InsuranceBuyNewAdapter;
import com.sydetor.jubaochi.ui.itemdelegate.InsuranceBuyMultipleItem;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.CarNumberSelectDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.OrderPaymentDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.TransportCitySelectDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.StandIn;
import standin.server.Store;

/**
 * Buys a single-ticket policy from the app's start as the customer does (products tab, product,
 * insure, the form, confirm, place the order) up to the payment dialog.
 */
public final class OrderSupport {

    private OrderSupport() {
    }

    /**
     * Starts the app with the session the login screen leaves (token, role and user) for a seed
     * user; what the start asks besides (e.g. permissions) is not followed.
     */
    public static FragmentActivity signedIn(String mobile) throws Exception {
        Store store = StandIn.start();
        Map<String, Object> user = store.userByMobile(mobile);
        LoginNewInfoBean bean = new LoginNewInfoBean();
        bean.setToken(store.tokenFor(mobile));
        bean.setRole(String.valueOf(user.get("role")));
        AppData.getInstance().setLoginBean(bean);
        AppData.getInstance().setUserBean(JSON.parseObject(JSON.toJSONString(user), UserNewInfoBean.class));
        FragmentActivity main = (FragmentActivity) AppRule.boot().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Signs in, fills and confirms the first single-ticket product's form: the confirm screen shows the payment dialog. */
    public static InsuranceConfirmNewActivity placeOrder() throws Exception {
        FragmentActivity main = signedIn("13800138000");
        main.findViewById(R.id.menu_proc).performClick();
        AppRule.idle();
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        RecyclerView list = tab.findViewById(R.id.xRecyclerView);
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppRule.follow(activityOf(list));
        detail.findViewById(R.id.rl_insure).performClick();
        InsuranceBuyNewActivity form = AppRule.follow(detail);
        layOut(form.findViewById(R.id.recycler_view));

        type(form, "投保人", R.id.edit_text3, "示例物流有限公司");
        type(form, "被保人", R.id.edit_text3, "北方货运有限公司");
        type(form, "货物名称", R.id.edit_view4, "日用百货");
        type(form, "保险金额", R.id.edit_view4, "100000");
        row(form, "起运时间").findViewById(R.id.text_view_content7).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.confirm_btn).performClick();
        AppRule.idle();
        pickPlate(form, "粤", "A", "1", "2", "3", "4", "5");
        pickPlace(form, "起运地", "广东省", "广州市");
        pickPlace(form, "目的地", "北京市", "北京市");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row(form, items(form).size() - 1).findViewById(R.id.button_btn11).performClick();
        AppRule.idle();

        InsuranceConfirmNewActivity confirm = AppRule.follow(form);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        confirm.findViewById(R.id.txt_confirm).performClick();
        AppRule.idle();
        return confirm;
    }

    /** The payment dialog the confirm screen shows. */
    public static OrderPaymentDialog paymentDialog(FragmentActivity host) {
        return dialog(host, OrderPaymentDialog.class);
    }

    public static <T extends DialogFragment> T dialog(FragmentActivity host, Class<T> type) {
        List<T> shown = dialogs(host, type);
        assertFalse(type.getSimpleName() + " not shown", shown.isEmpty());
        return shown.get(shown.size() - 1);
    }

    private static <T extends DialogFragment> List<T> dialogs(FragmentActivity host, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                out.add(type.cast(f));
            }
        }
        return out;
    }

    private static void pickPlate(InsuranceBuyNewActivity form, String... keys) throws Exception {
        row(form, "车牌号").findViewById(R.id.text_view_content7).performClick();
        AppRule.idle();
        View root = dialog(form, CarNumberSelectDialog.class).getView();
        for (int i = 0; i < keys.length; i++) {
            layOut(root);
            RecyclerView grid = root.findViewById(i == 0 ? R.id.recycler_view : R.id.recycler_view_number);
            tap(grid, position(i == 0 ? InsuranceBuyCommonBean.simProvince : InsuranceBuyCommonBean.carNumbers, keys[i]));
        }
        AppRule.idle();
        layOut(form.findViewById(R.id.recycler_view));
    }

    private static void pickPlace(InsuranceBuyNewActivity form, String name, String province, String city) throws Exception {
        row(form, name).findViewById(R.id.edit_text6).performClick();
        AppRule.idle();
        for (String pick : new String[]{province, city}) {
            List<TransportCitySelectDialog> shown = dialogs(form, TransportCitySelectDialog.class);
            View hit = find(shown.get(shown.size() - 1).getView(), pick);
            assertNotNull("no view showing " + pick, hit);
            hit.performClick();
            AppRule.idle();
        }
        layOut(form.findViewById(R.id.recycler_view));
    }

    private static int position(String[] keys, String key) {
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equals(key)) {
                return i;
            }
        }
        throw new AssertionError("no key " + key);
    }

    private static void type(InsuranceBuyNewActivity form, String name, int inputId, String text) {
        ((EditText) row(form, name).findViewById(inputId)).setText(text);
        layOut(form.findViewById(R.id.recycler_view));
    }

    private static List<InsuranceBuyMultipleItem> items(InsuranceBuyNewActivity form) {
        RecyclerView list = form.findViewById(R.id.recycler_view);
        return ((InsuranceBuyNewAdapter) list.getAdapter()).getData();
    }

    private static View row(InsuranceBuyNewActivity form, String name) {
        List<InsuranceBuyMultipleItem> items = items(form);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getFieldsBean() != null && name.equals(items.get(i).getFieldsBean().getDisplayName())) {
                return row(form, i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static View row(InsuranceBuyNewActivity form, int position) {
        RecyclerView list = form.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    private static void tap(RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        layOut(grid);
        View cell = grid.getLayoutManager().findViewByPosition(position);
        assertNotNull("cell " + position, cell);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, Math.max(view.getMeasuredHeight(), 1));
    }

    private static Activity activityOf(View v) {
        android.content.Context c = v.getContext();
        while (!(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
