/*
 * Bare activity whose onCreate only calls the superclass and sets no layout.
 */
package com.renvevik.china.YoubangHealth.aia.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



}
