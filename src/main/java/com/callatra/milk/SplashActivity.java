package com.callatra.milk;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A background thread waits five seconds, then opens MainActivity and closes the splash.
        // The finally block still navigates if the sleep is interrupted.
        Thread thread=new Thread()
        {    public void run(){
            try {
                sleep(5000);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                sendUserToWelcomeActivity();
            }
        }
        };
        thread.start();
    }
    private void sendUserToWelcomeActivity() {
        Intent authIntent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(authIntent);
        finish();
    }
}
