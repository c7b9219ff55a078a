/*
 * Shows three items, each with a download button and a checkbox that marks it done, and handles
 * the dialog flow a button press starts. A press stores the button's number and opens a
 * full-screen dialog that shows a spinner while it requests a native ad, then reveals its own
 * button after two seconds. Pressing that button shows the interstitial kept in SummerActivity
 * when one is loaded, and otherwise continues at once. Either path requests the next interstitial
 * and calls finishDownload, which after one second sets the matching static flag and checkbox,
 * dismisses the dialog and shows a confirmation. onCreateView restores the checkboxes from the
 * static flags.
 */
package com.example.mpemods.zzz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.example.mpemods.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Objects;

public class S4Fragment extends Fragment implements View.OnClickListener
{
    private TemplateView ModsTemplateView;
    /**
     * Set by the dialog's native ad callback and released by the dialog's dismiss listener or by
     * onDestroyView, whichever runs first; both null it afterwards.
     */
    private NativeAd ModsNativeAd;
    /**
     * Holds 0 until the first press.
     */
    private int clickedButton;
    private TextView btnDown1,btnDown2,btnDown3,btnDia;
    private CheckBox chDown1,chDown2,chDown3;
    /**
     * Static, so the done marks outlive the view and this fragment instance for as long as the
     * process lives.
     */
    public static boolean down1,down2,down3;
    private Activity mActivity;
    /**
     * Rebuilt on every press, so this and the dialog's view fields always refer to the most recent
     * dialog.
     */
    private Dialog alertDownloading;
    private ProgressBar mProgressBar;
    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        if (context instanceof Activity)
        {
            mActivity = (Activity) context;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_s4, container, false);
        chDown1 = rootView.findViewById(R.id.chDown1);
        chDown2 = rootView.findViewById(R.id.chDown2);
        chDown3 = rootView.findViewById(R.id.chDown3);

        btnDown1 = rootView.findViewById(R.id.btnDown1);
        btnDown2 = rootView.findViewById(R.id.btnDown2);
        btnDown3 = rootView.findViewById(R.id.btnDown3);

        // All three buttons share this fragment's onClick, which tells them apart by view id.
        btnDown1.setOnClickListener(this);
        btnDown2.setOnClickListener(this);
        btnDown3.setOnClickListener(this);

        // Restores the done marks from the static flags, because a recreated view starts with
        // fresh checkboxes.
        chDown1.setChecked(down1);
        chDown2.setChecked(down2);
        chDown3.setChecked(down3);

        return rootView;
    }
    /**
     * Fills the activity's shared interstitial slot for a later dialog button press; a failed load
     * leaves the slot null, so that press goes straight to finishDownload.
     */
    private void loadInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(mActivity, getString(R.string.add_inter), adRequest, new InterstitialAdLoadCallback()
        {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd)
            {
                SummerActivity.mInterstitialAd = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError)
            {
                SummerActivity.mInterstitialAd = null;
            }
        });
    }
    @Override
    public void onClick(View view)
    {
        // Maps each button id to its number, 1 to 3; clicks from other views are ignored.
        if (view.getId() == R.id.btnDown1)
        {
            btnDownAll(1);
        }
        else if (view.getId() == R.id.btnDown2)
        {
            btnDownAll(2);
        }
        else if (view.getId() == R.id.btnDown3)
        {
            btnDownAll(3);
        }
    }
    private void btnDownAll(int button)
    {
        // Records which button was pressed (1 to 3); the dialog button and finishDownload read
        // it later.
        clickedButton = button;
        showDownloadingDialog();
    }
    @SuppressLint("SetTextI18n")
    private void showDownloadingDialog()
    {
        alertDownloading = new Dialog(mActivity);
        alertDownloading.setContentView(R.layout.alert_downloading);
        // Back and outside taps cannot close it; finishDownload dismisses it.
        alertDownloading.setCancelable(false);
        ModsTemplateView = alertDownloading.findViewById(R.id.ModsTemplateView);
        mProgressBar = alertDownloading.findViewById(R.id.mProgressBar);
        btnDia = alertDownloading.findViewById(R.id.btnDia);
        // Starts in the waiting state, with the ad and button hidden and the spinner showing until
        // the timer below runs.
        ModsTemplateView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        btnDia.setVisibility(View.GONE);
        btnDia.setText("DOWNLOAD");
        AdLoader adLoader = new AdLoader.Builder(mActivity, getString(R.string.add_nati))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener()
                {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad)
                    {
                        // Only stores and binds the ad; visibility is decided by the timer, so an
                        // ad that arrives after two seconds is bound but stays hidden.
                        ModsNativeAd = ad;
                        ModsTemplateView.setNativeAd(ad);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // After 2000 ms the spinner gives way to the dialog button, and the ad is made visible
        // only if it has loaded by then.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (ModsNativeAd != null)
                {
                    ModsTemplateView.setVisibility(View.VISIBLE);
                }
                mProgressBar.setVisibility(View.GONE);
                btnDia.setVisibility(View.VISIBLE);
            }
        }, 2000);
        // Releases the ad whenever the dialog closes, including the dismiss in finishDownload.
        alertDownloading.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialogInterface)
            {
                if (ModsNativeAd != null)
                {
                    ModsNativeAd.destroy();
                    ModsNativeAd = null;
                    if (ModsTemplateView != null && ModsTemplateView.getNativeAdView() != null)
                    {
                        ModsTemplateView.destroyNativeAd();
                        ModsTemplateView.setVisibility(View.GONE);
                    }
                }
            }
        });
        btnDia.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Values 1 to 3 go through the interstitial check; any other value skips straight
                // to finishDownload.
                if (clickedButton == 1 || clickedButton == 2 || clickedButton == 3)
                {
                    // When an interstitial is ready, it is shown first, and finishDownload runs
                    // only once the interstitial is closed or fails to show.
                    if (SummerActivity.mInterstitialAd != null)
                    {
                        SummerActivity.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
                        {
                            @Override
                            public void onAdDismissedFullScreenContent()
                            {
                                // The slot is cleared so the used interstitial is not shown again,
                                // and a replacement is requested for the next press.
                                SummerActivity.mInterstitialAd = null;
                                loadInterstitial();
                                mProgressBar.setVisibility(View.VISIBLE);
                                btnDia.setVisibility(View.GONE);
                                finishDownload();
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError)
                            {
                                SummerActivity.mInterstitialAd = null;
                                loadInterstitial();
                                mProgressBar.setVisibility(View.VISIBLE);
                                btnDia.setVisibility(View.GONE);
                                finishDownload();
                            }
                            @Override
                            public void onAdShowedFullScreenContent()
                            {

                            }
                        });
                        SummerActivity.mInterstitialAd.show(mActivity);
                    }
                    else
                    {
                        // With no interstitial ready, a load is started for a later press and the
                        // download finishes without an ad.
                        loadInterstitial();
                        mProgressBar.setVisibility(View.VISIBLE);
                        btnDia.setVisibility(View.GONE);
                        finishDownload();
                    }
                }
                else
                {
                    mProgressBar.setVisibility(View.VISIBLE);
                    btnDia.setVisibility(View.GONE);
                    finishDownload();
                }
            }
        });
        alertDownloading.show();
        // requireNonNull throws if the dialog has no window; the transparent background and
        // display-sized layout let the dialog's layout fill the screen.
        Objects.requireNonNull(alertDownloading.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDownloading.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
    }
    private void finishDownload()
    {
        try
        {
            // Waits one second before marking the download done, so the spinner that the caller
            // turned on stays visible for that time.
            new Handler().postDelayed(() ->
            {
                try
                {
                    // The flag and checkbox match the button that was pressed, so the mark
                    // survives this view being recreated.
                    if (clickedButton == 1)
                    {
                        down1 = true;
                        chDown1.setChecked(true);
                    }
                    else if (clickedButton == 2)
                    {
                        down2 = true;
                        chDown2.setChecked(true);
                    }
                    else if (clickedButton == 3)
                    {
                        down3 = true;
                        chDown3.setChecked(true);
                    }
                    alertDownloading.dismiss();
                    // The confirmation cannot be cancelled, and its Ok handler does nothing beyond
                    // closing it.
                    new AlertDialog.Builder(mActivity)
                            .setTitle(R.string.text_downloaded_ok)
                            .setMessage(R.string.text_downloaded_was_ok)
                            .setIcon(R.drawable.ic_done_black_24dp)
                            .setCancelable(false)
                            .setPositiveButton("Ok", (dialogInterface, i) -> { })
                            .show();
                }
                catch (Exception ignored)
                {
                    // Any exception in the delayed step replaces the dialogs with a short toast
                    // carrying the same title text.
                    Toast.makeText(mActivity, mActivity.getString(R.string.text_downloaded_ok), Toast.LENGTH_SHORT).show();
                }
            }, 1000);
        }
        catch (Exception ignored)
        {
            // Catches only failures in scheduling the delayed step; exceptions inside it are
            // caught by the inner handler.
            Toast.makeText(mActivity, getString(R.string.text_downloaded_ok), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Covers a view torn down while the dialog still holds an ad; if the dismiss listener
        // already freed it, the field is null and nothing runs twice.
        if (ModsNativeAd != null)
        {
            ModsNativeAd.destroy();
            ModsNativeAd = null;
            if (ModsTemplateView != null && ModsTemplateView.getNativeAdView() != null)
            {
                ModsTemplateView.destroyNativeAd();
                ModsTemplateView.setVisibility(View.GONE);
            }
        }
    }
}
