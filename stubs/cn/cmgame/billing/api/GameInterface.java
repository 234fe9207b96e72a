/*
 * Stand-in for the carrier's game billing SDK, which no package registry serves;
 * a billing service is not rebuilt here. It answers unpaid: every billing fails (2).
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface {
    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    public static void initializeApp(Activity activity) {
    }

    public static boolean isMusicEnabled() {
        return true;
    }

    public static void doBilling(Context context, boolean isRepeated, boolean useSms, String billingIndex,
            String cpParam, IPayCallback callback) {
        callback.onResult(2, billingIndex, null);
    }

    public static void exit(Context context) {
        ((Activity) context).finish();
    }
}
