// Stand-in for Firebase Realtime Database's DatabaseError, given to listeners whose read was cancelled.
package com.google.firebase.database;

public class DatabaseError {
}
