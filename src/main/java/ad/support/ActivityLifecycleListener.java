/*
 * Receives activity lifecycle callbacks, one method per lifecycle event, each passed the non-null
 * activity involved; implementers must supply every method, since none has a default.
 */
package ad.support;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface ActivityLifecycleListener {

    void onResume(@NonNull Activity activity);

    void onPause(@NonNull Activity activity);

    void onActivityCreated(@NonNull Activity activity);

    void onActivityDestroyed(@NonNull Activity activity);

    void onActivityStopped(@NonNull Activity activity);

    void onActivityStarted(@NonNull Activity activity);

    void onActivitySaveInstanceState(@NonNull Activity activity);
}
