/*
 * Callback interface that receives Card results in a ResultModelAction wrapper.
 */
package com.fenvofen.hiyees.view;

import com.fenvofen.hiyees.entity.Card;
import com.fenvofen.hiyees.entity.ResultModelAction;

public interface CardView {
	public void getListCard(ResultModelAction<Card> card);
}
