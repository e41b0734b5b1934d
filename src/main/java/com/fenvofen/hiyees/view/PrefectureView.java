/*
 * Callback interface that receives ActivityPrefecture results in two wrapper types.
 */
package com.fenvofen.hiyees.view;

import com.fenvofen.hiyees.entity.ActivityPrefecture;
import com.fenvofen.hiyees.entity.ResultModel;
import com.fenvofen.hiyees.entity.ResultModelAction;

public interface PrefectureView {
	public void getPreList(ResultModelAction<ActivityPrefecture> plist);
	public void getAcPre(ResultModel<ActivityPrefecture> plist);
	/**
	 * Takes a raw, untyped ResultModel.
	 */
	public void getAddCard(ResultModel card);
}
