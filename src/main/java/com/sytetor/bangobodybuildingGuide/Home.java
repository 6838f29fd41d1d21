/*
 * Start screen that loads a banner ad and sends each group button to SubGroup, passing the choice
 * through the static Global.group instead of an Intent extra. Every handler first calls
 * isConnected. When that fails, it shows the dialog from buildDialog, whose Ok button ends the
 * activity and then the whole process. Pressing back closes this screen and opens
 * BackDialogActivity in its place.
 */
package com.sytetor.bangobodybuildingGuide;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Start screen. Each group handler sets Global.group and opens SubGroup, but only when a mobile or
 * Wi-Fi network is up. Otherwise it shows the no-connection dialog.
 */
public class Home extends AppCompatActivity {

    Button btnGroup1, btnGroup2, btnGroup3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        getSupportActionBar().hide();

        // loadAd only starts the request and returns at once; the banner fills the view later,
        // when the ad arrives.
        NativeExpressAdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        btnGroup1 = findViewById(R.id.btnGroup1);
        btnGroup2 = findViewById(R.id.btnGroup2);
        btnGroup3 = findViewById(R.id.btnGroup3);

    }

    /**
     * If this handler is bound through an android:onClick layout attribute, its name and its
     * public void (View) signature must stay exactly as they are, or the binding fails when the
     * button is tapped.
     */
    public void methodIndexGroup1(View view) {
        if(!isConnected(Home.this)) buildDialog(Home.this).show();
        else {
            // Global.group must be set before startActivity, since SubGroup reads it in onCreate.
            // Value 0 selects the index arrays and the per-topic asset pages.
            Global.group = 0;
            startActivity(new Intent(Home.this, SubGroup.class));
        }
    }

    /**
     * Handlers 1 to 14 repeat this pattern, each setting Global.group to the number in its name.
     */
    public void methodGroup1(View view) {
        if(!isConnected(Home.this)) buildDialog(Home.this).show();
        else {
            Global.group = 1;
            startActivity(new Intent(Home.this, SubGroup.class));
        }
    }

    public void methodGroup2(View view) {
        if(!isConnected(Home.this)) buildDialog(Home.this).show();
        else {
            Global.group = 2;
            startActivity(new Intent(Home.this, SubGroup.class));
        }
    }

    public void methodGroup3(View view) {
        if(!isConnected(Home.this)) buildDialog(Home.this).show();
        else {
            Global.group = 3;
            startActivity(new Intent(Home.this, SubGroup.class));
        }
    }

    public void methodGroup4(View view) {
        if(!isConnected(Home.this)) buildDialog(Home.this).show();
        else {
            Global.group = 4;
            startActivity(new Intent(Home.this, SubGroup.class));
        }
    }

    public void methodGroup5(View view) {
        if(!isConnected(Home.this)) buildDialog(Home.this).show();
        else {
            Global.group = 5;
            startActivity(new Intent(Home.this, SubGroup.class));
        }
    }

    public void methodGroup6(View view) {
        if(!isConnected(Home.this)) buildDialog(Home.this).show();
        else {
            Global.group = 6;
            startActivity(new Intent(Home.this, SubGroup.class));
        }
    }

    public void methodGroup7(View view) {
        if(!isConnected(Home.this)) buildDialog(Home.this).show();
        else {
            Global.group = 7;
            startActivity(new Intent(Home.this, SubGroup.class));
        }
    }

    public void methodGroup8(View view) {
        if(!isConnected(Home.this)) buildDialog(Home.this).show();
        else {
            Global.group = 8;
            startActivity(new Intent(Home.this, SubGroup.class));
        }
    }

    public void methodGroup9(View view) {
        if(!isConnected(Home.this)) buildDialog(Home.this).show();
        else {
            Global.group = 9;
            startActivity(new Intent(Home.this, SubGroup.class));
        }
    }

    public void methodGroup10(View view) {
        if(!isConnected(Home.this)) buildDialog(Home.this).show();
        else {
            Global.group = 10;
            startActivity(new Intent(Home.this, SubGroup.class));
        }
    }

    public void methodGroup11(View view) {
        if(!isConnected(Home.this)) buildDialog(Home.this).show();
        else {
            Global.group = 11;
            startActivity(new Intent(Home.this, SubGroup.class));
        }
    }

    public void methodGroup12(View view) {
        if(!isConnected(Home.this)) buildDialog(Home.this).show();
        else {
            Global.group = 12;
            startActivity(new Intent(Home.this, SubGroup.class));
        }
    }

    public void methodGroup13(View view) {
        if(!isConnected(Home.this)) buildDialog(Home.this).show();
        else {
            Global.group = 13;
            startActivity(new Intent(Home.this, SubGroup.class));
        }
    }

    public void methodGroup14(View view) {
        if(!isConnected(Home.this)) buildDialog(Home.this).show();
        else {
            Global.group = 14;
            startActivity(new Intent(Home.this, SubGroup.class));
        }
    }


    /**
     * Home is closed and BackDialogActivity is started in its place, so leaving the start screen
     * always goes through that screen and never returns straight to Home.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Intent intent = new Intent(getApplicationContext(), BackDialogActivity.class);
        startActivity(intent);
    }

    // check is connected to the internet
    public boolean isConnected(Context context){
        boolean result;
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();
        // With no active network, or one that is neither connected nor connecting, the type checks
        // are skipped and the result is false.
        if(netinfo !=null && netinfo.isConnectedOrConnecting()){

            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // By De Morgan this is "mobile is up OR wifi is up". For example, a null mobile entry
            // with a connected Wi-Fi gives !(true && false), which is true. With both entries
            // null, as on an Ethernet-only device, it gives !(true && true), which is false.
            result = !((mobile == null || !mobile.isConnectedOrConnecting()) && (wifi == null || !wifi.isConnectedOrConnecting()));
        }
        else{
            result = false;
        }
        return result;
    }

    /**
     * Only the builder is returned; the caller must call show() on it, as the group handlers do.
     */
    public AlertDialog.Builder buildDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Internet connection.");
        builder.setMessage("You have no internet connection");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ok dismisses the dialog, finishes Home and then ends the whole process with
                // System.exit(0), so the user never returns to the group list from here.
                dialog.dismiss();
                finish();
                System.exit(0);
            }
        });


        return builder;
    }
}
