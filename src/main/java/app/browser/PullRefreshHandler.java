/*
 * Ties the pull-to-refresh frame to the activity's current web view. A pull is allowed only when
 * that view is at its top, and a pull reloads it.
 */
package app.browser;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull to refresh: a pull at the top of the page reloads it.
 */
class PullRefreshHandler implements PtrHandler {

    final MainActivity mainActivity;
    final PtrClassicFrameLayout ptrFrame;

    PullRefreshHandler(MainActivity mainactivity, PtrClassicFrameLayout ptrframe) {
        mainActivity = mainactivity;
        ptrFrame = ptrframe;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests the current web view's view rather than the content argument, so the check follows
        // whichever web view is current.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mainActivity.currentWebView.getView(), header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        mainActivity.currentWebView.reload();
        // Tells the frame at once that the refresh is done, so its header retracts without waiting
        // for the page to finish loading.
        ptrFrame.refreshComplete();
    }
}
