package com.callatra.milk;

import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.callatra.milk.common.Common;
import com.callatra.milk.databinding.ActivityUserProfileViewBinding;

/**
 * Information Centre: the portal's site, the one the Settings tab links to, shown in the app.
 */
public class UserProfileViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUserProfileViewBinding binding = ActivityUserProfileViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Links open inside the WebView instead of a browser.
        binding.webLink.setWebViewClient(new WebViewClient());
        binding.webLink.loadUrl(Common.customApiUrl);
    }
}
