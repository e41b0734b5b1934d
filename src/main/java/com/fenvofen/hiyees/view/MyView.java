/*
 * Callback interface that receives MyPrintNews results in a ResultModel.
 */
package com.fenvofen.hiyees.view;

import com.fenvofen.hiyees.entity.MyPrintNews;
import com.fenvofen.hiyees.entity.ResultModel;

public interface MyView {
	public void getPrint(ResultModel<MyPrintNews> plist);
}
