/*
 * Shows a dialog that adds a person or edits one, with a name, an 18-character ID number and a
 * work type picked from a spinner. The setArguments overload that takes a ReplacePeopleBean turns
 * on edit mode, and the one without it turns on add mode. Both must supply a context and the type
 * list, because initData reads the list and the spinner adapter needs the context. initData fills
 * the spinner labels, fills or titles the form by mode, and then attaches the adapter and
 * listeners. onClick checks the input and passes name, ID and spinner position to callback3, which
 * the caller sets through setOnCallback.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.dialog.BaseFragmentDialog;
import com.sydetor.jubaochi.common.util.KeyboardUtil;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.PeopleTypeBean;
import com.sydetor.jubaochi.entity.PeopleTypeListBean;
import com.sydetor.jubaochi.entity.ReplacePeopleBean;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddReplacePeopleDialog extends BaseFragmentDialog {

    private FragmentManager fragmentManager;
    private Context context3;
    public AddReplacePeopleDialog.Callback callback3;

    @BindView(R.id.rl_seting_rate)
    RelativeLayout rlSetingRate;
    @BindView(R.id.ll_dialog)
    LinearLayout llDialog;
    @BindView(R.id.txt_titile_dialog)
    TextView txtTitileDialog;
    @BindView(R.id.edit_name_dialog)
    EditText editNameDialog;
    @BindView(R.id.edit_idcard_dialog)
    EditText editIdcardDialog;
    @BindView(R.id.select_work_type)
    Spinner selectWorkType;
    private PeopleTypeListBean peopleTypeList;
    /**
     * Spinner labels kept in the same order as the type list, so a spinner position is also an
     * index into getGroupInsuranceProductLimitList.
     */
    private List<String> nickNames = new ArrayList<>();
    /**
     * Index of the chosen work type; it starts at 0 or at the edited person's saved position and
     * follows the spinner afterwards.
     */
    private int selectPosition;
    /**
     * Chooses the form's title and prefill and the confirm behaviour; only the setArguments
     * overloads change it.
     */
    private boolean editMode = false;
    /**
     * The person being edited; onClick compares it with the form to tell whether anything changed.
     */
    private ReplacePeopleBean replacePeople;
    private ArrayAdapter workTypeAdapter;

    public AddReplacePeopleDialog setArguments(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public AddReplacePeopleDialog setArguments(FragmentManager fragmentManager, Context context, PeopleTypeListBean peopleTypeList) {
        this.fragmentManager = fragmentManager;
        this.context3 = context;
        this.peopleTypeList = peopleTypeList;
        editMode = false;
        return this;
    }

    /**
     * Edit-mode entry point: the person's saved name, ID and position later fill the form.
     */
    public AddReplacePeopleDialog setArguments(FragmentManager fragmentManager, Context context, ReplacePeopleBean replacePeople, PeopleTypeListBean peopleTypeList) {
        this.fragmentManager = fragmentManager;
        this.context3 = context;
        this.replacePeople = replacePeople;
        this.peopleTypeList = peopleTypeList;
        editMode = true;
        return this;
    }

    public AddReplacePeopleDialog setOnCallback(AddReplacePeopleDialog.Callback callback) {
        callback3 = callback;
        return this;
    }

    /**
     * All methods are empty defaults; this dialog calls the three-argument confirm and the cancel
     * method.
     */
    public static class Callback {
        public void onClickConfirm(String name, String idcard, int selectPosition) {

        }

        public void onClickConfirm() {

        }

        public void onClickCancle() {

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater createView, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_replace_people, null);
        // Binding comes before initData, which writes into the bound views.
        ButterKnife.bind(this, rootView);
        setClickListenerById(R.id.txt_cancle);
        setClickListenerById(R.id.txt_confirm);

        setCancelable(true);
        // The keyboard starts hidden, and the window resizes rather than being covered when the
        // keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialogOther;// 添加动画

        initData();
        return rootView;
    }

    private void initData() {
        // KeyboardUtil is asked to show the keyboard for the name field.
        KeyboardUtil.showSoftInput(editNameDialog);
        // Labels are appended in list order; a list of three types gives spinner positions 0, 1
        // and 2.
        for (PeopleTypeBean peopleType : peopleTypeList.getGroupInsuranceProductLimitList()) {
            nickNames.add(peopleType.getNickName());
        }
        // Edit mode restores the saved values and disables the spinner, so the work type cannot
        // change and selectPosition keeps its saved value.
        if (editMode) {
            txtTitileDialog.setText("信息修改");
            editNameDialog.setText(replacePeople.getName());
            editIdcardDialog.setText(replacePeople.getIdCard());
            selectPosition = replacePeople.getSelectPosition();
            selectWorkType.setEnabled(false);//不可操作
        } else {
            // Add mode titles the dialog with the type list's name and starts on the first type.
            txtTitileDialog.setText(peopleTypeList.getName() + "信息添加");
            selectPosition = 0;
        }
        // The adapter is set after selectPosition is known, because setupAdapter selects that
        // position right away.
        setupAdapter();
        setupListeners();
    }

    private void setupAdapter() {
        // The same row layout serves the closed spinner and its drop-down, since no separate
        // drop-down layout is set.
        workTypeAdapter = new ArrayAdapter<>(context3, android.R.layout.simple_list_item_1, nickNames);
        selectWorkType.setAdapter(workTypeAdapter);
        selectWorkType.setSelection(selectPosition);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        rlSetingRate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        llDialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        //目录spinner选中监听
        selectWorkType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e("----------------selectPosition", selectPosition + "");
                LogUtil.e("----------------i", position + "");
                // Every new choice overwrites selectPosition, which onClick then reads.
                selectPosition = position;
                LogUtil.e("----------------selectPosition", selectPosition + "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen width with the current height, as in the amount dialog.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_confirm:
                // Edit mode: the same checks as add mode, but nothing is reported when name, ID
                // and position all equal the saved values.
                if (editMode) {
                    String editName = editNameDialog.getText().toString().trim();
                    String editIdCard = editIdcardDialog.getText().toString().trim();
                    if (callback3 != null) {
                        // Each failed check shows a toast and leaves the dialog open; only one
                        // toast appears per tap, in the order name, ID, length.
                        if (ObjectUtils.isEmpty(editName)) {
                            ToastUtils.show("请输入姓名");
                        } else if (ObjectUtils.isEmpty(editIdCard)) {
                            ToastUtils.show("请输入身份证号");
                        } else if (editIdCard.length() != 18) {
                            ToastUtils.show("请输入正确的身份证号");
                        } else {
                            // Example: if only the name changed from the saved one, this test is
                            // false and the callback receives the new values.
                            if (editName.equals(replacePeople.getName()) && editIdCard.equals(replacePeople.getIdCard()) && selectPosition == replacePeople.getSelectPosition()) {
                                dismiss();
                            } else {
                                callback3.onClickConfirm(editName, editIdCard,selectPosition);
                                dismiss();
                            }
                        }
                    } else {
                        // With no callback, the dialog closes without checking the input.
                        dismiss();
                    }
                } else {
                    String editName = editNameDialog.getText().toString().trim();
                    String editIdCard = editIdcardDialog.getText().toString().trim();
                    if (callback3 != null) {
                        // Empty name or ID, or an ID that is not 18 characters, shows a toast and
                        // keeps the dialog open so the user can correct it.
                        if (ObjectUtils.isEmpty(editName)) {
                            ToastUtils.show("请输入姓名");
                        } else if (ObjectUtils.isEmpty(editIdCard)) {
                            ToastUtils.show("请输入身份证号");
                        } else if (editIdCard.length() != 18) {
                            ToastUtils.show("请输入正确的身份证号");
                        } else {
                            callback3.onClickConfirm(editName, editIdCard, selectPosition);
                            dismiss();
                        }
                    } else {
                        dismiss();
                    }
                }
                break;
            case R.id.txt_cancle:
                // Cancel notifies the callback if one is set and always closes the dialog.
                if (callback3 != null) {
                    callback3.onClickCancle();
                }
                dismiss();
                break;
        }
    }
}
