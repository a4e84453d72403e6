/*
 * Alternates the header's pay button between the home-time text and the stargazer image or title
 * while the button lacks focus, posting message 200 again on owner.handler after hideDelay
 * milliseconds on each pass. The DetailHeaderPresenter is held only weakly, so once it is
 * collected the next message just returns and the cycle stops. Focus is read from
 * owner.isLepayVisible, which FocusBackgroundListener writes; while it is true the pending message
 * is removed and no swap happens.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;

import java.lang.ref.WeakReference;

final class ButtonSwitchHandler extends Handler {

    private WeakReference<DetailHeaderPresenter> ownerRef;

    public ButtonSwitchHandler(DetailHeaderPresenter owner) {
        this.ownerRef = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        DetailHeaderPresenter owner = this.ownerRef.get();

        // Only message code 200 drives the swap; any other code, or a collected owner, is ignored.
        if (owner == null || msg.what != 200)
            return;

        if (!owner.isLepayVisible) {
            // A missing button or empty homeTime returns before the reschedule below, so the cycle
            // ends until someone posts 200 again.
            if (owner.lepayButton != null && !StringUtils2.isEmpty(owner.homeTime)) {
                // lepayFirst flips on every pass: true shows homeTime in the d0a465 color, false
                // shows the stargazer image when stargazerHasImg is "1", else stargazerTitle in
                // white.
                if (owner.lepayFirst) {
                    owner.lepayButton.setText(owner.homeTime);
                    owner.lepayButton.setTextColor(owner.lepayButton.getResources().getColor(R.color.color_d0a465));
                    owner.stargazerImage.setVisibility(View.GONE);
                    owner.lepayButton.setVisibility(View.VISIBLE);
                    owner.lepayFirst = false;
                    owner.logger.info("change btn " + owner.lepayFirst);
                } else {
                    if ("1".equals(owner.stargazerHasImg)) {
                        owner.stargazerImage.setVisibility(View.VISIBLE);
                        owner.lepayButton.setVisibility(View.GONE);
                    } else {
                        owner.stargazerImage.setVisibility(View.GONE);
                        owner.lepayButton.setTextColor(owner.lepayButton.getResources().getColor(R.color.white));
                        owner.lepayButton.setVisibility(View.VISIBLE);
                        owner.lepayButton.setText(owner.stargazerTitle);
                    }
                    owner.lepayFirst = true;
                    owner.logger.info("controllableImageView change " + owner.lepayFirst);

                }
            } else {
                owner.logger.info("按钮为空 终止>>> ");
                return;
            }

            if (owner.handler != null) {
                owner.handler.sendEmptyMessageDelayed(200, DetailHeaderPresenter.hideDelay);
            }
        } else {
            owner.handler.removeMessages(200);
            owner.logger.info("has Focus ");
        }
    }
}
