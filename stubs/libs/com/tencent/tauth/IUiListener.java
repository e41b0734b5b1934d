// Stand-in for Tencent QQ Connect (com.tencent.tauth): outcome of a QQ share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
