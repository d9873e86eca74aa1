/*
 * Holds typed references to the views of the authentication layout. inflate creates the layout and
 * passes its root to bind. bind looks up each required child by id and either returns a binding
 * holding all of them or throws, naming the first one that is absent.
 */
package com.callatra.milk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.callatra.milk.R;

public final class ActivityAuthenticationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CountryCodePicker ccp;

    @NonNull
    public final EditText codeText;

    @NonNull
    public final Button continueNextButton;

    @NonNull
    public final RelativeLayout phoneAuth;

    @NonNull
    public final EditText phoneText;

    /**
     * Private, so instances come only from bind, which passes every argument only after checking
     * it is non-null.
     */
    private ActivityAuthenticationBinding(@NonNull RelativeLayout rootView,
            @NonNull CountryCodePicker ccp, @NonNull EditText codeText,
            @NonNull Button continueNextButton, @NonNull RelativeLayout phoneAuth,
            @NonNull EditText phoneText) {
        this.rootView = rootView;
        this.ccp = ccp;
        this.codeText = codeText;
        this.continueNextButton = continueNextButton;
        this.phoneAuth = phoneAuth;
        this.phoneText = phoneText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself rather than the
        // parent. Attaching is done by hand below, and bind still receives the right view.
        View root = inflater.inflate(R.layout.activity_authentication, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
        // Always holds the id being checked, so after a break it names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return and reaching
        // the throw. Lookups run in the order ccp, codeText, continueNextButton, phoneAuth,
        // phoneText, so only the first absent view is reported.
        missingId: {
            id = R.id.ccp;
            CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
            if (ccp == null) {
                break missingId;
            }

            id = R.id.codeText;
            EditText codeText = ViewBindings.findChildViewById(rootView, id);
            if (codeText == null) {
                break missingId;
            }

            id = R.id.continueNextButton;
            Button continueNextButton = ViewBindings.findChildViewById(rootView, id);
            if (continueNextButton == null) {
                break missingId;
            }

            id = R.id.phoneAuth;
            RelativeLayout phoneAuth = ViewBindings.findChildViewById(rootView, id);
            if (phoneAuth == null) {
                break missingId;
            }

            id = R.id.phoneText;
            EditText phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            // The cast requires the root view to be a RelativeLayout. Any other type throws
            // ClassCastException.
            return new ActivityAuthenticationBinding((RelativeLayout) rootView, ccp, codeText,
                    continueNextButton, phoneAuth, phoneText);
        }
        // Turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
