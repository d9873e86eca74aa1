// Stand-in for Firebase App Check (AppCheckProviderFactory): the type of an installable factory.
package com.google.firebase.appcheck;

public interface AppCheckProviderFactory {
}
