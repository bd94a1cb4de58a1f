package app.web.client;

import android.animation.ValueAnimator;

class ProgressAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final WebController webController;

    ProgressAnimListener(WebController webController) {
        this.webController = webController;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int val = (Integer) animator.getAnimatedValue();
        webController.progressBar.setProgress(val);
        webController.progress = val;
    }
}
