// Stand-in for the FingerprintIdentify library: hands on to Android's FingerprintManager, so the
// hardware, the enrolled fingers and each identification are the platform's.
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

@SuppressWarnings("deprecation")
public class FingerprintIdentify {
    private final Context context;
    private FingerprintManager manager;
    private BaseFingerprint.ExceptionListener exceptionListener;
    private BaseFingerprint.IdentifyListener identifyListener;
    private CancellationSignal cancellationSignal;
    private int availableTimes;

    public FingerprintIdentify(Context context) {
        this.context = context;
    }

    /** The platform's FingerprintManager serves from Android 6 on; Android 5 makers' SDKs are not used. */
    public void setSupportAndroidL(boolean supportAndroidL) {
    }

    public void setExceptionListener(BaseFingerprint.ExceptionListener listener) {
        exceptionListener = listener;
    }

    public void init() {
        manager = context.getSystemService(FingerprintManager.class);
    }

    public boolean isHardwareEnable() {
        try {
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            onException(e);
            return false;
        }
    }

    public boolean isRegisteredFingerprint() {
        try {
            return manager != null && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            onException(e);
            return false;
        }
    }

    public void startIdentify(int maxAvailableTimes, BaseFingerprint.IdentifyListener listener) {
        identifyListener = listener;
        availableTimes = maxAvailableTimes;
        authenticate();
    }

    public void cancelIdentify() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    public void resumeIdentify() {
        if (identifyListener != null && availableTimes > 0 && cancellationSignal == null) {
            authenticate();
        }
    }

    private void onException(Throwable e) {
        if (exceptionListener != null) {
            exceptionListener.onCatchException(e);
        }
    }

    private void authenticate() {
        cancellationSignal = new CancellationSignal();
        try {
            manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    cancellationSignal = null;
                    identifyListener.onSucceed();
                }

                @Override
                public void onAuthenticationFailed() {
                    availableTimes--;
                    if (availableTimes > 0) {
                        identifyListener.onNotMatch(availableTimes);
                    } else {
                        cancelIdentify();
                        identifyListener.onFailed(false);
                    }
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    cancellationSignal = null;
                    if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                        // The library calls onStartFailedByDeviceLocked when identification cannot
                        // start on a locked device, but this stub never calls it, so a lockout
                        // reaches the listener only as onFailed(true).
                        identifyListener.onFailed(errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT);
                    }
                }
            }, null);
        } catch (SecurityException e) {
            cancellationSignal = null;
            onException(e);
            identifyListener.onFailed(false);
        }
    }
}
