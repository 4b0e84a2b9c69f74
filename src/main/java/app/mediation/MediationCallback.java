/*
 * Callback that receives an AdResult, passed as error, through onResult.
 */
package app.mediation;

import app.ads.AdResult;

public interface MediationCallback<MediationAdT, MediationAdCallbackT> {
    void onResult(AdResult error);
}
