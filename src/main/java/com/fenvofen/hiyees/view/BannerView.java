/*
 * Callback interface that receives an array of image name strings.
 */
package com.fenvofen.hiyees.view;

public interface BannerView {
	public void getImageName(String[] imgName);
}
