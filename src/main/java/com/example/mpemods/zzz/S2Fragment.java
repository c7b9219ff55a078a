/*
 * Shows a page whose view, once created, requests a single native ad and displays it in a template
 * view when it loads. onAttach keeps the host activity as the loader's context, and onCreateView
 * starts the request. The ModsNativeAd field links the load callback, which stores and shows the
 * ad, to onDestroyView, which frees it and clears the template.
 */
package com.example.mpemods.zzz;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.example.mpemods.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

public class S2Fragment extends Fragment
{
    /**
     * Found in the freshly inflated layout each time the view is created; filled by the load
     * callback and cleared on view teardown.
     */
    private TemplateView ModsTemplateView;
    private NativeAd ModsNativeAd;
    /**
     * Assigned only if the context passed to onAttach is an Activity; the ad loader is built with
     * it.
     */
    private Context mActivity;
    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        if (context instanceof Activity)
        {
            mActivity = context;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Not attached to the container here; the fragment manager adds the returned view.
        View rootView = inflater.inflate(R.layout.fragment_s2, container, false);
        ModsTemplateView = rootView.findViewById(R.id.ModsTemplateView);
        // Each view creation builds a new loader with the ad unit id from resources, so a fresh ad
        // is requested every time the page is shown again.
        AdLoader adLoader = new AdLoader.Builder(mActivity, getString(R.string.add_nati))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener()
                {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad)
                    {
                        // One that arrives after the page was left is freed at once.
                        if (getView() == null)
                        {
                            ad.destroy();
                            return;
                        }
                        // Kept so onDestroyView can release it; a later load replaces this reference.
                        ModsNativeAd = ad;
                        ModsTemplateView.setNativeAd(ad);
                        ModsTemplateView.setVisibility(View.VISIBLE);
                    }
                })
                .build();
        // Returns at once; the ad is delivered later to the callback above.
        adLoader.loadAd(new AdRequest.Builder().build());
        return rootView;
    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // With no ad stored there is nothing to release; an ad that arrives after teardown is
        // handled by the getView check in the callback.
        if (ModsNativeAd != null)
        {
            ModsNativeAd.destroy();
            ModsNativeAd = null;
            // Emptying and hiding happen only if the template currently has an ad view.
            if (ModsTemplateView != null && ModsTemplateView.getNativeAdView() != null)
            {
                ModsTemplateView.destroyNativeAd();
                ModsTemplateView.setVisibility(View.GONE);
            }
        }
    }
}
