/*
 * Shows an editable contact-name row for each AddCustomerBean and reports confirm, edit and delete
 * taps to an OnContactActionListener. Binding puts the row in one of two modes based on the bean's
 * flags. New or updated beans get an editable field with the confirm icon shown. Other beans get a
 * read-only field with the update icon shown. Tapping update switches the bean into editing mode,
 * and tapping confirm copies the trimmed text back into the bean's name. Each tap passes the bean
 * and its current adapter position to the listener.
 */
package com.sydetor.jubaochi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.android.treasurepool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydetor.jubaochi.entity.AddCustomerBean;

import java.util.List;

public class PolicyContactListAdapter extends BaseQuickAdapter<AddCustomerBean, BaseViewHolder> {
    private OnContactActionListener callback;
    private List<AddCustomerBean> customers;

    /**
     * This is the only constructor that sets the listener the three click handlers call.
     */
    public PolicyContactListAdapter(@LayoutRes int layoutResId, @Nullable List<AddCustomerBean> data, OnContactActionListener callback) {
        super(layoutResId, data);
        this.customers = data;
        this.callback = callback;
    }

    public PolicyContactListAdapter(@Nullable List<AddCustomerBean> data) {
        super(data);
    }

    public PolicyContactListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AddCustomerBean bean) {
        bindContact(viewHolder, bean);
    }

    protected void bindContact(final BaseViewHolder holder, final AddCustomerBean bean) {
        final EditText txtContact = holder.getView(R.id.txt_add_customer_info);
        // Rows are recycled, so the watcher added on an earlier bind is kept in the view's tag and
        // removed here before setText; otherwise watchers would pile up on the same EditText with
        // each rebind.
        if (txtContact.getTag() instanceof TextWatcher) {
            txtContact.removeTextChangedListener((TextWatcher) txtContact.getTag());
        }
        txtContact.setText(bean.getName());
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        txtContact.addTextChangedListener(watcher);
        txtContact.setTag(watcher);
        // New and updated beans both open in editing mode, with confirm shown and update hidden.
        // Any other bean is read-only, with focus turned off so the field can't be typed into.
        if (bean.isNewAdd()) {
            holder.setGone(R.id.image_view_confirm, true);
            holder.setGone(R.id.image_view_update, false);
            enableEditing(txtContact);
        } else if (bean.isUpdate()) {
            holder.setGone(R.id.image_view_confirm, true);
            holder.setGone(R.id.image_view_update, false);
            enableEditing(txtContact);
        } else {
            holder.setGone(R.id.image_view_confirm, false);
            holder.setGone(R.id.image_view_update, true);
            txtContact.setFocusable(false);
            txtContact.setFocusableInTouchMode(false);
        }
        holder.setOnClickListener(R.id.image_view_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is written back only in editing mode, so in read-only mode the listener
                // gets the bean unchanged. For example, typing "  abc  " and confirming stores
                // "abc".
                if (bean.isNewAdd()) {
                    bean.setName(txtContact.getText().toString().trim());
                } else if (bean.isUpdate()) {
                    bean.setName(txtContact.getText().toString().trim());
                }
                // getAdapterPosition is read at click time, so it reflects moves since the bind;
                // it is RecyclerView.NO_POSITION (-1) while the row is being removed.
                callback.onConfirmCallBack(bean, holder.getAdapterPosition());
            }
        });
        holder.setOnClickListener(R.id.image_view_update, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set on the bean as well as on the views, so a later rebind of this
                // row keeps it in editing mode.
                bean.setUpdate(true);
                holder.setGone(R.id.image_view_confirm, true);
                holder.setGone(R.id.image_view_update, false);
                enableEditing(txtContact);
                callback.onUpdateCallBack(bean, holder.getAdapterPosition());
            }
        });
        holder.setOnClickListener(R.id.image_view_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDeleteCallBack(bean, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Makes the field editable and focused, then places the cursor at the trimmed text length; for
     * "abc " that is 3, just before the trailing space.
     */
    private void enableEditing(EditText txtContact) {
        txtContact.setFocusable(true);
        txtContact.setEnabled(true);
        txtContact.setFocusableInTouchMode(true);
        txtContact.requestFocus();
        txtContact.requestFocusFromTouch();
        //将光标定位到文字最后
        txtContact.setSelection(txtContact.getText().toString().trim().length());
        txtContact.setCursorVisible(true);
    }

    /**
     * Receives the bean and adapter position for each of the three row actions: confirm, update
     * and delete.
     */
    public interface OnContactActionListener {
        void onConfirmCallBack(AddCustomerBean bean, int position);

        void onUpdateCallBack(AddCustomerBean bean, int position);

        void onDeleteCallBack(AddCustomerBean bean, int position);
    }
}
