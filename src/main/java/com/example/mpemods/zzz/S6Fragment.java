/*
 * Shows a final page with a native ad that appears once it loads, and a button that opens this
 * app's store listing. The ad is loaded in onCreateView and kept in ModsNativeAd until
 * onDestroyView frees it together with the template view. The button tries the market: scheme
 * first and falls back to the web store page.
 */
package com.example.mpemods.zzz;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.example.mpemods.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

public class S6Fragment extends Fragment {

    /**
     * Stored only when the context is an Activity. The ad loader and the store link's package name
     * both read it.
     */
    private Context mActivity;
    private NativeAd ModsNativeAd;
    private TemplateView ModsTemplateView;
    private Button btnReview;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            this.mActivity = context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_s6, container, false);

        ModsTemplateView = view.findViewById(R.id.ModsTemplateView);
        btnReview = view.findViewById(R.id.btnReview);

        // The template becomes visible only when an ad arrives; a failed load leaves it as the
        // layout set it.
        AdLoader adLoader = new AdLoader.Builder(mActivity, getString(R.string.add_nati))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // One that arrives after the page was left is freed at once.
                        if (getView() == null) {
                            nativeAd.destroy();
                            return;
                        }
                        ModsNativeAd = nativeAd;
                        ModsTemplateView.setNativeAd(nativeAd);
                        ModsTemplateView.setVisibility(View.VISIBLE);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

        btnReview.findViewById(R.id.btnReview);
        btnReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listing is keyed by this app's package name, read from the context at click
                // time.
                Uri uri = Uri.parse("market://details?id=" +mActivity.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // The store opens in its own task and is not kept in history once the user leaves
                // it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                try {
                    // Without an app for market: URIs, the web address of the same listing is
                    // opened instead.
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + mActivity.getPackageName())));
                }

            }
        });

        return view;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Releases the native ad and its view when the page's view goes.
        if (ModsNativeAd !=null){
            ModsNativeAd.destroy();
            ModsNativeAd = null;
            if (ModsTemplateView != null && ModsTemplateView.getNativeAdView() != null){
                ModsTemplateView.destroyNativeAd();
                ModsTemplateView.setVisibility(View.GONE);
            }
        }
    }

}
