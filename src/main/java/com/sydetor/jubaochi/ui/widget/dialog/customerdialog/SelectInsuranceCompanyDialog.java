/*
 * Shows a full-width list of insurance companies and reports the tapped row's position through a
 * Callback, then closes. The caller supplies the list and a Context through the three-argument
 * setArguments and sets a callback. onCreateView inflates the layout, and initViews looks up the
 * views by id and builds the adapter from those fields, so they must be set before the dialog is
 * shown. onClick and the confirm and cancel callbacks are not used by this class.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.dialog.BaseFragmentDialog;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.InvoiceInsureCompanyBean;
import com.sydetor.jubaochi.ui.adapter.InsuranceCompanyAdapter;

import java.util.List;

/**
 * 选择保险公司
 */
public class SelectInsuranceCompanyDialog extends BaseFragmentDialog {

    private ListView listView;
    private RelativeLayout rlSetingRate;
    private LinearLayout llDialog;

    private Context context;
    private FragmentManager fragmentManager;
    private InsuranceCompanyAdapter adapter;
    private List<InvoiceInsureCompanyBean> companies;

    /**
     * This overload sets neither context nor companies; initViews passes whatever those fields
     * hold to the adapter.
     */
    public SelectInsuranceCompanyDialog setArguments(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public SelectInsuranceCompanyDialog setArguments(FragmentManager fragmentManager,
                                                     Context context,
                                                     List<InvoiceInsureCompanyBean> companies) {
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.companies = companies;

        return this;
    }

    public SelectInsuranceCompanyDialog setOnCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public Callback callback;

    /**
     * The methods have empty default bodies so a caller overrides only what it needs; this class
     * calls only onItemClick.
     */
    public static class Callback {

        public void onClickConfirm() {

        }

        public void onClickCancle() {
        }

        public void onItemClick(int position) {

        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = (View) getActivity().getLayoutInflater().inflate(R.layout.dialog_select_insurance_company, null);
        setCancelable(true);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialogOther;

        initViews();

        return rootView;
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.xlist_view);
        rlSetingRate = (RelativeLayout) rootView.findViewById(R.id.rl_seting_rate);
        llDialog = (LinearLayout) rootView.findViewById(R.id.ll_dialog);

        // Both touch listeners consume every touch, so touching the backdrop or the panel never
        // closes the dialog.
        rlSetingRate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        llDialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter is built from the companies list given to setArguments, so list positions
        // match indexes in that list.
        adapter = new InsuranceCompanyAdapter(context, companies);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a callback a tap does nothing and the dialog stays open. With one, the
                // adapter position is reported (for example 2 for the third row) and the dialog
                // closes.
                if (ObjectUtils.isNotEmpty(callback)) {
                    callback.onItemClick(position);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width becomes the display's full pixel width, while height keeps the window's current
        // attribute value.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onClick(View v) {

    }


}
