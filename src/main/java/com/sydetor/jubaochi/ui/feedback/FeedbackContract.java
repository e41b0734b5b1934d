/*
 * Declares the feedback screen's three roles. The presenter takes a submit call with a loading
 * flag. The model performs the request and reports through a StringView callback. The view
 * receives the resulting string tagged with the caller's request code.
 */
package com.sydetor.jubaochi.ui.feedback;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.ui.callback.StringView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class FeedbackContract {
    public interface View2 extends BaseView {
        /**
         * The string is either the reply's "data" or its "info" field, depending on whether files
         * were given.
         */
        void onNext(int requestCode, String data);
    }

    public interface Model extends BaseModel {
        void submitData(int requestCode, HashMap<String, Object> map, List<File> files, StringView callback);
    }

    public interface Presenter extends BasePresenter {
        void submitData(int requestCode, HashMap<String, Object> map, List<File> files, boolean isLoading);
    }
}
