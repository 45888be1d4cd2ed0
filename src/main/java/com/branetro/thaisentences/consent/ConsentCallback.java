/*
 * Lets ConsentManager tell its caller the consent step has finished.
 */
package com.branetro.thaisentences.consent;

public interface ConsentCallback {
    void onComplete();
}
