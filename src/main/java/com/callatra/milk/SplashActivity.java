package com.callatra.milk;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A background thread waits five seconds, then opens MainActivity and closes the splash,
        // unless this splash has been closed or recreated (rotation) meanwhile: the splash that
        // replaced it runs its own wait.
        Thread thread=new Thread()
        {    public void run(){
            try {
                sleep(5000);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (!isFinishing() && !isDestroyed()) sendUserToMainActivity();
            }
        }
        };
        thread.start();
    }
    private void sendUserToMainActivity() {
        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }
}
