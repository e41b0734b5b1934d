/*
 * Screen callbacks for loading state and for each request's result, error or completion, keyed by
 * request id.
 */
package com.sydetor.jubaochi.ui.mvp.UserUpdate.view;

import android.support.annotation.NonNull;

public interface UserUpdateView {
	void showLoading();
	void hideLoading();
	void onUserUpdateNext(int requestWhat, String answer);
	void onError(int requestWhat, @NonNull Throwable e);
	void onComplete(int requestWhat);
}
