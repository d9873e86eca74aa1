// Stand-in for Firebase Realtime Database (DatabaseError): the in-memory database never cancels, so none is made.
package com.google.firebase.database;

public class DatabaseError {

    DatabaseError() {
    }
}
