/*
 * Simulates an install step for three mod parts, then hands the finished mod file to another app.
 * Each install button works only when the S4Fragment download flag of the same number is set. It
 * records the button in clickedButton and opens a full-screen dialog that shows a native ad, then
 * an interstitial held in SummerActivity, and finally marks that part installed. The static inst
 * flags keep those marks across new views, and onCreateView copies them back into the checkboxes.
 * Open works only once all three boxes are ticked: it copies an asset into the cache and sends a
 * view intent for it.
 */
package com.example.mpemods.zzz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.example.mbuild.BuildVariantPro;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Objects;

public class S5Fragment extends Fragment implements View.OnClickListener {
    /**
     * Static, so install state outlives this fragment's view and instance for as long as the
     * process lives. Only inst1 to inst3 are read or written here, and only finishInstall sets
     * them.
     */
    public static boolean inst1,inst2,inst3,inst4,inst5,inst6,inst7,inst8;
    /**
     * Set in onAttach only when the context is an Activity. The dialogs, ad loads, file copies and
     * intents all use it, so they assume the fragment is attached.
     */
    private Activity mActivity;

    private CheckBox chInstall1,chInstall2,chInstall3;
    private TextView btnInstall1,btnInstall2,btnInstall3,btnDia;
    private Button btnOpen;

    /**
     * Replaced on each install click. finishInstall dismisses the one the field holds at that
     * moment.
     */
    private Dialog alertDownloading;
    /**
     * Native ad for the open dialog, or null. The 2 s timer reads it to decide whether to show the
     * ad view, and both the dismiss listener and onDestroyView clear it.
     */
    private NativeAd ModsNativeAd;
    private TemplateView ModsTemplateView;
    private ProgressBar mProgressBar;
    /**
     * Which install button (1..3) started the current dialog; read later by the dialog button and
     * by finishInstall.
     */
    private int clickedButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false, so the container adds the view itself when the fragment is shown.
        View view = inflater.inflate(R.layout.fragment_s5, container, false);

        chInstall1 = view.findViewById(R.id.chInstall1);
        chInstall2 = view.findViewById(R.id.chInstall2);
        chInstall3 = view.findViewById(R.id.chInstall3);

        btnInstall1 = view.findViewById(R.id.btnInstall1);
        btnInstall2 = view.findViewById(R.id.btnInstall2);
        btnInstall3 = view.findViewById(R.id.btnInstall3);

        btnOpen = view.findViewById(R.id.btnOpen);

        btnInstall1.setOnClickListener(this);
        btnInstall2.setOnClickListener(this);
        btnInstall3.setOnClickListener(this);

        btnOpen.setOnClickListener(this);

        //Restore installation status
        chInstall1.setChecked(inst1);
        chInstall2.setChecked(inst2);
        chInstall3.setChecked(inst3);

        return view;
    }

    /**
     * Fills the static SummerActivity.mInterstitialAd, which the dialog button reads. A failed
     * load leaves it null, so the next install goes straight to finishInstall. It is called after
     * each shown, failed or missing interstitial, so a later install can find one ready.
     */
    private void loadInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(mActivity, getString(R.string.add_inter), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        SummerActivity.mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        SummerActivity.mInterstitialAd = null;
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Each install button checks the S4Fragment download flag of the same number. Without it,
        // only a toast is shown and no state changes.
        if(view.getId() == R.id.btnInstall1){
            if(S4Fragment.down1){
                btnInstallAll(1);
            }else{
                Toast.makeText(getActivity(), "Download 1 required, go back to Download", Toast.LENGTH_LONG).show();
            }
        }else if(view.getId() == R.id.btnInstall2){
            if(S4Fragment.down2){
                btnInstallAll(2);
            }else{
                Toast.makeText(getActivity(), "Download 2 required, go back to Download", Toast.LENGTH_LONG).show();
            }
        }else if(view.getId() == R.id.btnInstall3){
            if(S4Fragment.down3){
                btnInstallAll(3);
            }else{
                Toast.makeText(getActivity(), "Download 3 required, go back to Download", Toast.LENGTH_LONG).show();
            }
        }else if(view.getId() == R.id.btnOpen){
            // Reads the checkboxes, not the inst flags. finishInstall sets a flag and its box
            // together, and onCreateView copies the flags into the boxes, so the two normally
            // agree.
            if (chInstall1.isChecked() && chInstall2.isChecked() && chInstall3.isChecked()){
                // openFile joins these into the asset name mmod.<type> and the MIME type
                // application/<type>.
                openFile("mmod",BuildVariantPro.getFileType1());
            }else{
                Toast.makeText(getActivity(),"Install Mod first",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The number must be stored before the dialog opens, because the dialog button and
     * finishInstall read clickedButton later, from callbacks.
     */
    private void btnInstallAll(int button){
        clickedButton = button;
        showInstallingDialog();
    }

    /**
     * Builds a full-screen, non-cancelable dialog. It shows a spinner for 2 s while a native ad
     * loads, then shows the action button. Every path through that button ends in
     * finishInstall.
     */
    private void showInstallingDialog() {
        //Alert Dialog Downloading
        alertDownloading = new Dialog(mActivity);
        // Non-cancelable, so back presses and outside taps can't close it. Only the dismiss in
        // finishInstall ends it.
        alertDownloading.setContentView(R.layout.alert_downloading);
        alertDownloading.setCancelable(false);

        ModsTemplateView = alertDownloading.findViewById(R.id.ModsTemplateView);
        mProgressBar = alertDownloading.findViewById(R.id.mProgressBar);
        btnDia = alertDownloading.findViewById(R.id.btnDia);

        // Starting state is the spinner alone. The ad view and action button stay hidden until the
        // timer below runs.
        ModsTemplateView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        btnDia.setVisibility(View.GONE);
        btnDia.setText("INSTALL");

        // The native ad may arrive before or after the 2 s timer. If it comes later, the template
        // still gets the ad but stays hidden until the action button is pressed, which makes it
        // visible.
        AdLoader adLoader = new AdLoader.Builder(mActivity, getString(R.string.add_nati))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        ModsNativeAd = nativeAd;
                        ModsTemplateView.setNativeAd(nativeAd);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // new Handler() binds to the calling thread's looper, here the main thread, so these view
        // changes run on the UI thread. The spinner time is fixed at 2000 ms, whatever the ad's
        // progress.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if(ModsNativeAd != null){
                    ModsTemplateView.setVisibility(View.VISIBLE);
                }
                mProgressBar.setVisibility(View.GONE);
                btnDia.setVisibility(View.VISIBLE);
            }
        }, 2000);

        // Dismissing the dialog, which finishInstall always does, releases the native ad and
        // its view.
        alertDownloading.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (ModsNativeAd !=null) {
                    ModsNativeAd.destroy();
                    ModsNativeAd = null;
                    if (ModsTemplateView !=null && ModsTemplateView.getNativeAdView() != null){
                        ModsTemplateView.destroyNativeAd();
                        ModsTemplateView.setVisibility(View.GONE);
                    }
                }

            }
        });

        // For clickedButton 1 to 3 the interstitial comes first; any other value goes straight to
        // finishInstall. Every path swaps the dialog back to ad plus spinner and hides this
        // button, so it can't be tapped again while finishInstall waits.
        btnDia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickedButton == 1 || clickedButton == 2 || clickedButton == 3) {
                    if(SummerActivity.mInterstitialAd != null){
                        // The callback is set before show. A dismissed ad and a failed show are
                        // handled the same way: drop the used ad, start loading another, then
                        // finish the install, so the install completes either way.
                        SummerActivity.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                SummerActivity.mInterstitialAd = null;
                                loadInterstitial();

                                ModsTemplateView.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.VISIBLE);
                                btnDia.setVisibility(View.GONE);
                                finishInstall();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                SummerActivity.mInterstitialAd = null;
                                loadInterstitial();

                                ModsTemplateView.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.VISIBLE);
                                btnDia.setVisibility(View.GONE);
                                finishInstall();
                            }
                        });
                        // The install continues only from the callback above, once the user closes
                        // the ad or showing fails.
                        SummerActivity.mInterstitialAd.show(mActivity);
                    }else {
                        // No interstitial is ready, so a load is started for next time and the
                        // install finishes without waiting for it.
                        loadInterstitial();

                        ModsTemplateView.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.VISIBLE);
                        btnDia.setVisibility(View.GONE);
                        finishInstall();
                    }
                } else{
                    ModsTemplateView.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    btnDia.setVisibility(View.GONE);
                    finishInstall();
                }
            }
        });

        alertDownloading.show();
        // getWindow is required to be non-null here. The transparent background and the full
        // display width and height in pixels make the dialog cover the whole screen, with only its
        // layout visible.
        Objects.requireNonNull(alertDownloading.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDownloading.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * After 1000 ms this sets the static flag and checkbox for clickedButton, closes the ad dialog
     * and confirms. Any exception in that step only shows a toast, so the flag may stay unset.
     */
    private void finishInstall() {
        try {
            // The outer try covers only the posting. Code inside the delayed runnable runs later
            // on the main thread, so the inner try is what catches its failures.
            new Handler().postDelayed(() -> {
                try {

                    // For example, clickedButton 2 sets inst2 and ticks chInstall2. Any other
                    // value sets no flag but still closes the dialog and shows the confirmation.
                    if (clickedButton == 1) {
                        inst1 = true;
                        chInstall1.setChecked(true);
                    }else if (clickedButton == 2){
                        inst2 = true;
                        chInstall2.setChecked(true);
                    }else if (clickedButton == 3){
                        inst3 = true;
                        chInstall3.setChecked(true);
                    }
                    // This dismiss fires the listener set in showInstallingDialog, which destroys
                    // the native ad.
                    alertDownloading.dismiss();
                    // A non-cancelable confirmation whose Ok button only closes it.
                    new AlertDialog.Builder(mActivity)
                            .setTitle(R.string.text_install_ok)
                            .setMessage(R.string.text_installation_was_ok)
                            .setIcon(R.drawable.ic_done_black_24dp)
                            .setCancelable(false)
                            .setPositiveButton("Ok", (dialogInterface, i) -> {
                            }).show();

                }catch (Exception e){
                    Toast.makeText(mActivity, mActivity.getString(R.string.text_downloaded_ok), Toast.LENGTH_SHORT).show();
                }
            }, 1000);
        }catch (Exception e){
            Toast.makeText(mActivity,getString(R.string.text_downloaded_ok),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies asset name.type into the files dir, then into cache/manual, and asks another app to
     * open it with MIME type "application/" + type.
     */
    private void openFile(String name, String type) {
        // Each call starts with cache/manual emptied and files/mmod.mcaddon deleted, so the copy
        // below is redone every time.
        File manualDir = new File(mActivity.getCacheDir(), "manual");
        removeFolderFast(manualDir);

        // Posted to the main looper, so the copy and the intent run after onClick returns, still
        // on the main thread.
        new Handler().post(() -> {
            File manual = new File(manualDir + "/" + name + "." + type);
            // Normally true, because removeFolderFast has just emptied manualDir.
            if (!manual.exists()) {
                File out = new File(mActivity.getFilesDir(), name + "." + type);
                AssetManager assetManager = mActivity.getAssets();
                try {
                    // The asset name and the files-dir name are the same name.type. Any failure
                    // here is ignored. If out then doesn't exist, copy below throws and logs,
                    // manual is never created and no intent is sent.
                    InputStream in = assetManager.open(out.getName());
                    // MODE_APPEND adds to an existing file of that name. For mmod.mcaddon,
                    // removeFolderFast has just deleted it, so that copy starts from an empty
                    // file.
                    OutputStream outputStream = mActivity.openFileOutput(out.getName(), Context.MODE_APPEND);
                    copyFile(in, outputStream);
                    in.close();
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception ignored) {
                }
                // The target in manualDir has the same file name, so the FileProvider URI below
                // points into the cache.
                manual = new File(manualDir + "/" + out.getName());
                try {
                    copy(out, manual);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (manual.exists()) {
                Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", manual), "application/" + type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) :
                        new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(manual), "application/" + type);
                try {
                    // Any failure to start, such as no app for that MIME type, shows a toast
                    // instead.
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(mActivity, R.string.text_minecraft_not_installed, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Creates the folder if it is missing, otherwise deletes the entries it lists;
     * files/mmod.mcaddon is removed in both cases. Delete results are ignored. file.list() is
     * required non-null, so an existing path that can't be listed throws NullPointerException.
     */
    private void removeFolderFast(File file) {
        if (!file.exists()) {
            file.mkdirs();
            new File(mActivity.getFilesDir(), "mmod.mcaddon").delete();
            return;
        }
        if (Objects.requireNonNull(file.list()).length > 0) {
            for (String name : Objects.requireNonNull(file.list())) {
                new File(file, name).delete();
            }
        }
        File out = new File(mActivity.getFilesDir(), "mmod.mcaddon");
        if (out.exists()) {
            out.delete();
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. The caller opens and closes both streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * FileOutputStream truncates or creates dst. The source's full length from offset 0 is passed
     * to a single transferTo call.
     */
    public void copy(File src, File dst) throws IOException {
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = new FileOutputStream(dst);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inStream.close();
        outStream.close();
    }

    //destroy ModTemplate
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Releases the dialog's native ad when the fragment's view goes, even if the dialog was
        // never dismissed.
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
