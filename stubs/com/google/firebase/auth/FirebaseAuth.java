// Stand-in: no registry serves this Firebase library, and the app uses the type only for a field.
package com.google.firebase.auth;

public class FirebaseAuth {
}
