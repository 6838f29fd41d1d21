/*
 * Its whole screen is an AlertDialog built and shown in onCreate, so the activity has no layout of
 * its own. Yes dismisses the dialog and finishes. No dismisses it, starts a new Home with a plain
 * intent and then finishes, so only Home is left.
 */
package com.sytetor.bangobodybuildingGuide;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * Opened by Home's back key in Home's place. Asks whether to leave the app: yes finishes this last
 * screen, no opens Home again.
 */
public class BackDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AlertDialog.Builder builder = new AlertDialog.Builder(BackDialogActivity.this);
        builder.setTitle("Exit");
        builder.setMessage("Do you want to leave the app?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Home is started before finish so a screen remains once this one goes, since Home
                // finished itself when it opened this activity.
                startActivity(new Intent(BackDialogActivity.this, Home.class));
                finish();
            }
        });

        builder.show();
    }
}
