/*
 * Runs a six-step walkthrough in which btnNext and btnBack move step up or down by one. Each move
 * swaps the fragment in ccAll, sets tvTitle and changes one indicator's outline, all through one
 * if-else chain keyed on step. Every click, including the more menu on ivMore, first checks for a
 * connected active network and shows only a toast when there is none. onCreate puts the screen
 * into the step 1 state and starts an interstitial load whose result lands in the static
 * mInterstitialAd. Leaving, by back at step 1 or by system back, always opens SummerSplash and
 * finishes this activity.
 */
package com.example.mpemods.zzz;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import com.example.mpemods.R;
import com.example.mpemods.tools.ViewLoadingDotsBounce;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Six-step walkthrough shown in ccAll. step holds the current one, 1 to 6, and each step pairs
 * one fragment, one title and one image_shipping indicator.
 */
public class SummerActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView btnBack;
    private View btnNext;
    private TextView tvTitle;

    /**
     * One indicator per step: image_shipping{n} belongs to step n. In this class their outlines
     * change only in onCreate and onClick.
     */
    private ImageView image_shipping1;
    private ImageView image_shipping2;
    private ImageView image_shipping3;
    private ImageView image_shipping4;
    private ImageView image_shipping5;
    private ImageView image_shipping6;

    private ViewLoadingDotsBounce pbDownloading;
    private View ccTitle, ccAll, LinearLayoutDots, LinearLayoutBottom;
    /**
     * Current step, always 1 to 6. Indicators image_shipping1 up to image_shipping{step} carry
     * the primary2 outline and the rest carry the plain outline.
     */
    private int step;
    private ImageView ivMore;

    /**
     * Static, so every instance of this class shares it. In this class it is written only by
     * loadInterstitial's callbacks: the loaded ad on success, or null after a failed load.
     */
    public static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summer);

        // onClick tells the three clickable views apart by these same ids, so a changed layout id
        // must be changed in both places.
        btnBack = findViewById(R.id.backkkkkkkk);
        btnNext = findViewById(R.id.connnnnnnn);
        tvTitle = findViewById(R.id.tvTitle);

        image_shipping1 = findViewById(R.id.image_shipping1);
        image_shipping2 = findViewById(R.id.image_shipping2);
        image_shipping3 = findViewById(R.id.image_shipping3);
        image_shipping4 = findViewById(R.id.image_shipping4);
        image_shipping5 = findViewById(R.id.image_shipping5);
        image_shipping6 = findViewById(R.id.image_shipping6);

        pbDownloading = findViewById(R.id.pbDownloading);
        ccTitle = findViewById(R.id.ccTitle);
        ivMore = findViewById(R.id.ivMore);
        ccAll = findViewById(R.id.ccAll);
        LinearLayoutDots = findViewById(R.id.LinearLayoutDots);
        LinearLayoutBottom = findViewById(R.id.LinearLayoutBottom);

        btnBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        ivMore.setOnClickListener(this);

        // The start state must match step = 1: S1Fragment in ccAll and only the first indicator
        // outlined. step is not saved in the bundle, so a recreated activity starts again at
        // step 1.
        getSupportFragmentManager().beginTransaction().replace(R.id.ccAll, new S1Fragment()).commit();

        step = 1;
        // Only image_shipping1 is set here, so the other indicators keep the background the layout
        // gives them until a step change reaches them.
        image_shipping1.setBackgroundResource(R.drawable.shape_round_outline_primary2);

        // The load is asynchronous. onCreate carries on at once, and the result arrives later in
        // the callbacks.
        loadInterstitial();

        // The loading dots are hidden and the content is shown within this same onCreate call, so
        // nothing on screen waits for the ad load.
        pbDownloading.setVisibility(View.GONE);
        ccTitle.setVisibility(View.VISIBLE);
        ccAll.setVisibility(View.VISIBLE);
        LinearLayoutDots.setVisibility(View.VISIBLE);
        LinearLayoutBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Connectivity is checked before the view id is looked at. Without a connected active
        // network, btnBack, btnNext and ivMore all do nothing but show the toast, so even stepping
        // back needs a connection.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean connected = networkInfo != null && networkInfo.isConnected();
        if (connected) {
            // Forward moves one step and outlines the indicator of the step entered; at step 6 a
            // tap does nothing. For example, step 3 becomes 4, S4Fragment replaces S3Fragment,
            // the title reads "Download" and image_shipping4 is outlined.
            if (view.getId() == R.id.connnnnnnn) {
                if (step == 1) {
                    step = 2;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ccAll, new S2Fragment()).commit();
                    tvTitle.setText("Description II");
                    image_shipping2.setBackgroundResource(R.drawable.shape_round_outline_primary2);
                } else if (step == 2) {
                    step = 3;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ccAll, new S3Fragment()).commit();
                    tvTitle.setText("Description III");
                    image_shipping3.setBackgroundResource(R.drawable.shape_round_outline_primary2);
                } else if (step == 3) {
                    step = 4;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ccAll, new S4Fragment()).commit();
                    tvTitle.setText("Download");
                    image_shipping4.setBackgroundResource(R.drawable.shape_round_outline_primary2);
                } else if (step == 4) {
                    step = 5;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ccAll, new S5Fragment()).commit();
                    tvTitle.setText("Install");
                    image_shipping5.setBackgroundResource(R.drawable.shape_round_outline_primary2);
                } else if (step == 5) {
                    step = 6;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ccAll, new S6Fragment()).commit();
                    tvTitle.setText("Activation");
                    image_shipping6.setBackgroundResource(R.drawable.shape_round_outline_primary2);
                }
            } else if (view.getId() == R.id.backkkkkkkk) {
                // Back moves one step down and puts in the fragment and title of the step entered.
                // It resets only the indicator of the step being left to the plain outline, which
                // keeps the rule stated on step. For example, step 4 becomes 3, S3Fragment goes
                // in, the title reads "Description III" and image_shipping4 goes back to
                // shape_round_outline_primary.
                if (step == 6) {
                    step = 5;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ccAll, new S5Fragment()).commit();
                    tvTitle.setText("Install");
                    image_shipping6.setBackgroundResource(R.drawable.shape_round_outline_primary);
                } else if (step == 5) {
                    step = 4;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ccAll, new S4Fragment()).commit();
                    tvTitle.setText("Download");
                    image_shipping5.setBackgroundResource(R.drawable.shape_round_outline_primary);
                } else if (step == 4) {
                    step = 3;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ccAll, new S3Fragment()).commit();
                    tvTitle.setText("Description III");
                    image_shipping4.setBackgroundResource(R.drawable.shape_round_outline_primary);
                } else if (step == 3) {
                    step = 2;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ccAll, new S2Fragment()).commit();
                    tvTitle.setText("Description II");
                    image_shipping3.setBackgroundResource(R.drawable.shape_round_outline_primary);
                } else if (step == 2) {
                    step = 1;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ccAll, new S1Fragment()).commit();
                    tvTitle.setText("Description I");
                    image_shipping2.setBackgroundResource(R.drawable.shape_round_outline_primary);
                } else if (step == 1) {
                    // At step 1 there is no lower step, so back leaves the walkthrough through
                    // onBackPressed, which opens SummerSplash.
                    onBackPressed();
                }
            } else if (view.getId() == R.id.ivMore) {
                // The more menu is built by hand: toolbar_more is inflated into a MenuBuilder and
                // shown as a popup anchored to the tapped ivMore. setForceShowIcon makes the item
                // icons appear in that popup.
                MenuBuilder menuBuilder = new MenuBuilder(SummerActivity.this);
                MenuInflater inflater = new MenuInflater(SummerActivity.this);
                inflater.inflate(R.menu.toolbar_more, menuBuilder);
                MenuPopupHelper optionsMenu = new MenuPopupHelper(SummerActivity.this, menuBuilder, view);
                optionsMenu.setForceShowIcon(true);
                menuBuilder.setCallback(new MenuBuilder.Callback() {
                    @Override
                    public boolean onMenuItemSelected(MenuBuilder menuBuilder2, MenuItem item) {
                        try {
                            // option1 opens the developer page with ACTION_VIEW. If starting it
                            // throws, for example because no installed app handles the link, the
                            // outer catch shows the text_minecraft_not_installed toast.
                            if (item.getItemId() == R.id.option1) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=Example+Developer")));
                            } else if (item.getItemId() == R.id.option2) {
                                // The share intent has its own catch, so a failure here only
                                // prints a stack trace and never reaches the outer toast.
                                try {
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Minecraft Mod");
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/developer?id=Example+Developer");
                                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(SummerActivity.this, R.string.text_minecraft_not_installed, Toast.LENGTH_SHORT).show();
                        }
                        return false;
                    }

                    @Override
                    public void onMenuModeChange(MenuBuilder menuBuilder2) {
                    }
                });
                optionsMenu.show();
            }
        } else {
            // This branch covers all three views, so any tap made while offline ends here.
            Toast.makeText(SummerActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * System back leaves the walkthrough from any step and always opens SummerSplash, whatever
     * sits below in the back stack. Step-by-step back happens only through btnBack.
     */
    @Override
    public void onBackPressed() {
        // The fragment replacements are never added to the back stack, so super.onBackPressed()
        // has no fragment step to pop and goes on to finish the activity. SummerSplash is then
        // started in its place.
        super.onBackPressed();
        startActivity(new Intent(this, SummerSplash.class));
        finish();
    }

    /**
     * Asks for one interstitial with the add_inter unit id. Success stores the ad in the static
     * field, and failure sets it to null, so a failed load by a later instance drops an ad that an
     * earlier one loaded.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(SummerActivity.this, getString(R.string.add_inter), adRequest, new InterstitialAdLoadCallback() {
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

}
