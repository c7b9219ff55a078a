/*
 * Stand-in for the native-templates TemplateView, which no registry here serves: a frame that
 * layouts hold; a native ad set on it shows as a plain placeholder.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class TemplateView extends FrameLayout {

    private NativeAdView nativeAdView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * nativeAd is ignored here: this stub shows a fixed Ad placeholder, while the real template
     * fills its views from the ad's assets.
     */
    public void setNativeAd(NativeAd nativeAd) {
        destroyNativeAd();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.parseColor("#FFE0B2"));
        placeholder.setTextColor(Color.parseColor("#4E342E"));
        placeholder.setMinHeight(Math.round(80 * getResources().getDisplayMetrics().density));
        nativeAdView = new NativeAdView(getContext());
        nativeAdView.addView(placeholder);
        addView(nativeAdView);
    }

    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    public void destroyNativeAd() {
        if (nativeAdView != null) {
            removeView(nativeAdView);
            nativeAdView = null;
        }
    }
}
