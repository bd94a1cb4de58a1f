package app.browser;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {

    final MainActivity mainActivity;

    SearchFocusListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    /**
     * While the bar has focus it holds the page's address, selected for editing; otherwise it
     * shows the page title.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // With no web view, or a page with no address yet, the bar's text is left as it is.
        if (hasFocus && mainActivity.currentWebView != null && mainActivity.currentWebView.getUrl() != null) {
            mainActivity.searchText.setText(mainActivity.currentWebView.getUrl());
            mainActivity.searchText.selectAll();
        }
    }
}
