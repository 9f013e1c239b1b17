// Stand-in for the Firebase client's FirebaseInstanceId: one random token a run.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId
{
    private static final String _token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance()
    {
        return new FirebaseInstanceId();
    }

    public Task<InstanceIdResult> getInstanceId()
    {
        // Already complete here, while Firebase's own task may finish later.
        return Tasks.forResult(() -> _token);
    }
}
