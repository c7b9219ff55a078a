/*
 * Gates app start on a network check: the start button's handler hides the button, waits five
 * seconds, then checks for a connected network. With a connection, it initializes the Mobile Ads
 * SDK and, once that finishes, lets MyApplication show an ad if it has one before opening
 * SummerSplash; it opens SummerSplash directly when the application is some other class. Without a
 * connection, it shows the button again so the user can retry. onCreate clicks the button itself,
 * so the first check starts without any tap.
 */
package com.example.mpemods.zzz;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.example.mpemods.R;
import com.google.android.gms.ads.MobileAds;

public class SummerSplashCheck extends AppCompatActivity {

    private Button btnStart;

    private View nnbvnc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summer_splash_check);

        btnStart = findViewById(R.id.btnStart);
        nnbvnc = findViewById(R.id.nnbvnc);

        // nnbvnc is hidden from the start and is shown, together with the button, only after a
        // failed check.
        nnbvnc.setVisibility(View.GONE);

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btnStart.setVisibility(View.GONE);
                nnbvnc.setVisibility(View.GONE);

                new Handler().postDelayed(() -> {
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    boolean connected = networkInfo != null && networkInfo.isConnected();
                    if (connected) {
                        // MyApplication is asked for its ad only after initialization completes.
                        // SummerSplash opens from onShowAdComplete, so this screen stays until
                        // that listener is called.
                        MobileAds.initialize(SummerSplashCheck.this, initializationStatus -> {
                            if (getApplication() instanceof MyApplication) {
                                ((MyApplication) getApplication()).showAdIfAvailable(SummerSplashCheck.this, new MyApplication.OnShowAdCompleteListener() {
                                    @Override
                                    public void onShowAdComplete() {
                                        startActivity(new Intent(SummerSplashCheck.this, SummerSplash.class));
                                        finish();

                                    }
                                });
                            } else {
                                startActivity(new Intent(SummerSplashCheck.this, SummerSplash.class));
                                finish();
                            }
                        });

                    } else {
                        // Showing the button again allows a retry, and each tap repeats the full
                        // five-second wait before checking again.
                        btnStart.setVisibility(View.VISIBLE);
                        nnbvnc.setVisibility(View.VISIBLE);

                    }
                }, 5000);
            }
        });

        btnStart.performClick();
    }

    @Override
    public void onBackPressed() {
        // This is the same exit prompt as in SummerSplash: it cannot be cancelled, and yes calls
        // System.exit(0) to end the process.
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
