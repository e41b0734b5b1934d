/*
 * Screen contract with its own loading toggles, plus callbacks that receive the paths of exported
 * lists and downloaded policies.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.view;

public interface PolicyActionView {
     void showLoading();
     void hideLoading();
     void exportPeopleList(String path);
     void downloadPolicy(String path);
}
