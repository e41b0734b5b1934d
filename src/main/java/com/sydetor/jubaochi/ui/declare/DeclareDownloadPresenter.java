/*
 * Connects the declaration download view to DeclareDownloadModel. When asked, it shows loading on
 * request, and it passes itself as the StringSuccessCallback. On success it hides loading and
 * hands the saved path to the view. On failure it hides loading and shows a fixed toast instead of
 * calling the view's error handler.
 */
package com.sydetor.jubaochi.ui.declare;

import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringSuccessCallback;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

public class DeclareDownloadPresenter extends BasePresenter2 implements StringSuccessCallback, DeclareContract.Presenter {

    private DeclareContract.Model model;

    private DeclareContract.View2 view;

    public DeclareDownloadPresenter() {
    }

    public DeclareDownloadPresenter(DeclareContract.View2 view) {
        this.view = view;
    }

    protected DeclareContract.Model createModel() {
        model = new DeclareDownloadModel();
        return model;
    }

    @Override
    protected Object initModel() {
        return createModel();
    }

    @Override
    public void downLoadDeclare(int type,String fileName,long declareId,boolean isLoading) {
        if (isLoading) {
            view.showLoading();
        }
        model.downLoadDeclare(type,fileName,declareId,this);
    }

    @Override
    public void onSuccess(int type,String filePath) {
        view.hideLoading();
        view.downLoadDeclare(filePath);
    }

    /**
     * The type is ignored here, and every failure shows the same toast text.
     */
    @Override
    public void onError(int type) {
        view.hideLoading();
        ToastUtils.show("电子保单生成中，请稍后再试");
    }

    /**
     * Nulls the view and tears down the model; after this the request method has neither to use.
     */
    @Override
    public void stopDispose() {
        view=null;
        if(ObjectUtils.isNotEmpty(model)){
            model.stopDispose();
            model=null;
        }
    }
}
