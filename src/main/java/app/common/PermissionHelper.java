/*
 * Asks the user for runtime permissions on behalf of one Activity. checkPermissions passes the
 * requested names through findDeniedPermissions and sends a single system request for whatever
 * that returns. The results arrive in the Activity's onRequestPermissionsResult under the given
 * requestCode.
 */
package app.common;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {
    private Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }


    public void checkPermissions(int requestCode, String... permissions) {
        List<String> needRequestingPermissions = findDeniedPermissions(permissions);

        // The list is never null here, so only the size test matters; when nothing needs
        // requesting, no request is sent and no callback follows.
        if (null != needRequestingPermissions && needRequestingPermissions.size() > 0) {


            ActivityCompat.requestPermissions(activity,
                    needRequestingPermissions.toArray(new String[needRequestingPermissions.size()]),
                    requestCode);
        }
    }

    public List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<>();
        for (String perm : permissions) {
            // A permission is requested again when it is not granted, or when the system says a
            // rationale should be shown, which happens after an earlier denial.
            if (ContextCompat.checkSelfPermission(activity,
                    perm) != PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }
}
