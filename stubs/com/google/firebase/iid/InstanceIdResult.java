// Stand-in for the Firebase client's InstanceIdResult.
package com.google.firebase.iid;

public interface InstanceIdResult
{
    String getToken();
}
