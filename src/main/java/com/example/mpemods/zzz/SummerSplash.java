/*
 * Shows an entry screen that spends six seconds behind loading dots while a native ad and an
 * interstitial load. It then reveals the start and more buttons and, if the native ad arrived in
 * time, the ad template. When a network is present, start shows the interstitial if one has loaded
 * and opens SummerActivity once it is dismissed or fails to show; if no interstitial has loaded,
 * it opens SummerActivity at once. afterInter does this handoff and frees the native ad. More
 * opens the developer page, and back asks whether to quit the process.
 */
package com.example.mpemods.zzz;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.mpemods.R;
import com.example.mpemods.tools.ViewLoadingDotsBounce;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

public class SummerSplash extends AppCompatActivity {

    /**
     * Written only by loadInterstitial's callbacks, so it stays null until a load succeeds and is
     * reset to null after a load fails. The start button reads it to choose between showing an ad
     * and going straight on.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Holds the native ad once it is delivered. Both the delayed reveal and afterInter check it
     * for null, because it may never arrive.
     */
    private NativeAd ModsNativeAd;
    private TemplateView ModsTemplateView;

    private Button btnStart, btnMore;
    private ViewLoadingDotsBounce pbDownloading;

    private View nnbvnc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summer_splash);

        ModsTemplateView = findViewById(R.id.ModsTemplateView);
        btnStart = findViewById(R.id.btnStart);
        btnMore = findViewById(R.id.btnMore);
        pbDownloading = findViewById(R.id.pbDownloading);
        nnbvnc = findViewById(R.id.nnbvnc);

        pbDownloading.setVisibility(View.VISIBLE);
        nnbvnc.setVisibility(View.GONE);

        // The native ad is requested with the add_nati unit id. On arrival it is stored and bound
        // to the template view, but only the delayed reveal makes that view visible, so an ad that
        // arrives after the six seconds is bound yet stays hidden.
        AdLoader adLoader = new AdLoader.Builder(SummerSplash.this, getString(R.string.add_nati))
                .forNativeAd(nativeAd -> {
                    // One that arrives after this screen has closed is freed at once.
                    if (isFinishing()) {
                        nativeAd.destroy();
                        return;
                    }
                    ModsNativeAd = nativeAd;
                    ModsTemplateView.setNativeAd(ModsNativeAd);

                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

        loadInterstitial();


        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // Unlike the checks on the other two screens, this one also accepts a network that
                // is still connecting.
                boolean connected = networkInfo != null && networkInfo.isConnectedOrConnecting();
                if (connected) {
                    // The interstitial loaded during the delay is shown first; the walkthrough
                    // opens once it closes or fails to show.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                afterInter();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                afterInter();
                            }
                        });
                        mInterstitialAd.show(SummerSplash.this);
                    } else {
                        // With no ad ready, a fresh load is started but not waited for: afterInter
                        // runs straight away and finishes this screen.
                        loadInterstitial();
                        afterInter();
                    }

                } else {
                    Toast.makeText(SummerSplash.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.btnMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=Example+Developer")));
            }
        });

        // Everything except the loading dots stays hidden until the delayed reveal below.
        btnStart.setVisibility(View.GONE);
        btnMore.setVisibility(View.GONE);
        ModsTemplateView.setVisibility(View.GONE);

        // After 6000 ms on the thread that ran onCreate, whatever has loaded by then decides the
        // layout. The template shows only if the native ad is already stored, while the buttons
        // always appear. The interstitial is not waited for, so if it has not loaded when start is
        // tapped, the else branch above is taken.
        new Handler().postDelayed(() -> {
            if (ModsNativeAd != null) {
                ModsTemplateView.setVisibility(View.VISIBLE);
            }
            pbDownloading.setVisibility(View.GONE);
            nnbvnc.setVisibility(View.VISIBLE);

            btnStart.setVisibility(View.VISIBLE);
            btnMore.setVisibility(View.VISIBLE);
        }, 6000);
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.add_inter), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Runs once the interstitial is dismissed, fails to show, or is skipped. It destroys the
     * native ad, and the template view is torn down and hidden only when it holds an ad view; then
     * this screen is replaced by SummerActivity.
     */
    private void afterInter() {
        if (ModsNativeAd != null) {
            ModsNativeAd.destroy();
            if (ModsTemplateView != null && ModsTemplateView.getNativeAdView() != null) {
                ModsTemplateView.destroyNativeAd();
                ModsTemplateView.setVisibility(View.INVISIBLE);
            }
        }

        startActivity(new Intent(SummerSplash.this, SummerActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The dialog cannot be dismissed by tapping outside it or by pressing back. Yes ends the
        // whole process with System.exit(0); no just closes the dialog and stays on this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(R.string.text_exit)
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setMessage(R.string.text_question_exit_app)
                .setPositiveButton(R.string.text_yes, (dialog, id) -> System.exit(0))
                .setNegativeButton(R.string.text_no, (dialog, id) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        alert.show();
    }
}
