/* Stand-in for the channel SDK's privacy dialog answer. */
package com.pgame.sdkall.listener;

public interface PrivacyCallback {
    void Agree(int duration, String company, String name);

    void disAgree();
}
