// Stand-in for androidx.activity.result.ActivityResultCallback<ActivityResult>: receives the result of a launched activity.
package launcher;

public interface ActivityResultCallback {
    void onActivityResult(ActivityResult result);
}
