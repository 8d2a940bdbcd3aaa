// Stand-in for Firebase Auth (a sign-in service, which cannot be reached here).
package com.google.firebase.auth;

public interface AuthResult {
}
