// Stand-in for Firebase's KTX entry point (com.google.firebase:firebase-common-ktx), not served here:
// the receiver of Firebase.analytics and Firebase.remoteConfig.
package com.google.firebase.ktx

object Firebase
