// Stand-in for Firebase Authentication (AuthResult): the result of a sign-in; the app only names the type.
package com.google.firebase.auth;

public class AuthResult {

    AuthResult() {
    }
}
