/*
 * Declares the single stopDispose hook that model implementations must provide.
 */
package com.sydetor.jubaochi.common.base.presenter;

public interface BaseModel {

    void stopDispose();

}
